/*
 * A SelectedItem that carries a list of ComponentView elements. It keeps the caller's own list,
 * not a copy.
 */
package app.circuit.ui;

import app.resource.ComponentView;

import java.util.ArrayList;
import java.util.List;

public final class ElementListAction extends SelectedItem {
    public final List<ComponentView> elements;

    public ElementListAction(ArrayList elements) {
        this.elements = elements;
    }
}
