/*
 * Declares the callback that receives a label attribute chosen for editing.
 */
package app.selsarix;

import attribute.LabelAttribute;

public interface EditListener {
    void onEditAttribute(LabelAttribute labelAttribute);
}
