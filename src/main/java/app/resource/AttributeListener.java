/*
 * Callback interface with one method, receiving a changed LabelAttribute.
 */
package app.resource;

import attribute.LabelAttribute;

public interface AttributeListener {

    void onAttributeChanged(final LabelAttribute attribute);
}
