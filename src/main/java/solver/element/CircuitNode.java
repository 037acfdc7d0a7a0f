package solver.element;

import java.util.Objects;

import geometry.Point2;

/**
 * One connection point in the circuit graph.
 */
public class CircuitNode {

    // ── Identity ──────────────────────────────────────────────────────────────

    /** Node number; -1 until one is assigned. */
    public int nodeNumber = -1;

    /**
     * This node's location.
     */
    public final Point2 position;

    /** The same point as position, under the name the component graphics read. */
    public final Point2 point;

    /**
     * Set only through the second constructor; the first leaves it false.
     */
    public boolean grounded;

    public boolean pinned;

    public int rank;

    public boolean visible=true;

    /** Driven by its component (a chip or gate output). */
    public boolean output;
    // ── Constructors ──────────────────────────────────────────────────────────

    /** The terminals on this node, when it is a node of the engine. */
    public final java.util.ArrayList<analysis.NodeLink> links = new java.util.ArrayList<>();
    /** A node inside a model (no terminal of it). */
    public boolean internal;
    /** Another terminal shares this terminal's position. */
    public boolean connected;

    public CircuitNode() {
        this(0, 0);
    }

    public CircuitNode(int x, int y) {
        this.position = new Point2(x, y);
        this.point = position;
    }

    public CircuitNode(int x, int y, boolean pinned, boolean grounded) {
        this.position =new Point2(x, y);
        this.point = position;
        this.pinned = pinned;
        this.grounded = grounded;
    }

    /** Moves this node to {@code newPoint} by copying its coordinates in place. */
    public final void setPosition(Point2 newPoint) {
        // Updates coordinates in place, so any holder of the same Point2 instance sees the change.
        position.x = newPoint.x;
        position.y = newPoint.y;
    }


    public double current;
    public double voltage;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CircuitNode)) return false;

        // Equality and hash use only the position, which is mutable through setPosition; moving a
        // node stored in a hash set breaks lookups.
        return Objects.equals(position, ((CircuitNode) o).position);
    }

    @Override
    public final int hashCode() {
        return position.hashCode();
    }
}
