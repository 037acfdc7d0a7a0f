package app.selsarix;

import bf.LabelAttribute;

/**
 * Receives the LabelAttribute that is being edited.
 */
public interface EditListener {
    void onEditAttribute(LabelAttribute labelAttribute);
}
