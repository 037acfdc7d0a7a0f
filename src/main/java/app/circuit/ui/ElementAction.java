package app.circuit.ui;

import app.resource.ComponentView;

import vellalor.datastore.preferences.protobuf.m_2;

public final class ElementAction extends m_2 {
    public final ComponentView element;

    /**
     * Wraps a single element for add notifications.
     */
    public ElementAction(ComponentView element) {
        this.element = element;
    }
}
