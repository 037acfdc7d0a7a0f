package analysis;

import app.resource.ComponentModel;

/** One terminal on a circuit node: the model and the terminal's index in it. */
public class NodeLink {
    public int num;
    public ComponentModel element;
}
