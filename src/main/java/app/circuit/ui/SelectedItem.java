package app.circuit.ui;

/**
 * What a touch on the canvas selects: one component, a group, or a wire node.
 */
public abstract class SelectedItem {
}
