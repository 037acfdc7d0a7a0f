/*
 * A SelectedItem that pairs a CircuitNode origin with a list of ComponentView elements.
 */
package app.circuit.ui;

import app.resource.ComponentView;

import java.util.ArrayList;
import java.util.List;

import solver.element.CircuitNode;

public final class MovedElementsAction extends SelectedItem {
    public final CircuitNode origin;
    public final List<ComponentView> elements;

    public MovedElementsAction(CircuitNode origin, ArrayList elements) {
        this.origin = origin;
        // Keeps the caller's ArrayList itself rather than a copy, so later changes to that list
        // show here.
        this.elements = elements;
    }
}
