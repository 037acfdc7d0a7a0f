package app.resource;

import geometry.FloatVector;

/**
 * Edit operations on a component, each keyed by ComponentKind.
 */
public interface ComponentEditor {

    void apply(ComponentKind kind);

    FloatVector createEdit(ComponentKind kind);

    /** The reading of the kind, under the name the photoresistor's info text calls it by. */
    default FloatVector getComponent(ComponentKind kind) {
        return createEdit(kind);
    }

    void revert(ComponentKind kind);

    /**
     * Checked before a removal; apply and revert carry the change out and undo it.
     */
    boolean canRemove(ComponentKind kind);

    boolean canInsert(ComponentKind kind);
}
