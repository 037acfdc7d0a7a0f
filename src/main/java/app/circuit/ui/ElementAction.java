/*
 * A SelectedItem that carries a single ComponentView.
 */
package app.circuit.ui;

import app.resource.ComponentView;

public final class ElementAction extends SelectedItem {
    public final ComponentView element;

    public ElementAction(ComponentView element) {
        this.element = element;
    }
}
