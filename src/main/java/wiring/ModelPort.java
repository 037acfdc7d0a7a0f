package wiring;

import app.resource.ComponentModel;

/** One pin of a component inside a sub-circuit. */
public final class ModelPort {
    public int pinIndex;
    public ComponentModel component;
}
