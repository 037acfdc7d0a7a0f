package app.circuit.ui;

import app.resource.ComponentView;

import java.util.ArrayList;
import java.util.List;

import vellalor.datastore.preferences.protobuf.m_2;

/**
 * Carries a batch of added elements; the list passed in is stored as is, not copied.
 */
public final class ElementListAction extends m_2 {
    public final List<ComponentView> elements;

    public ElementListAction(ArrayList elements) {
        this.elements = elements;
    }
}
