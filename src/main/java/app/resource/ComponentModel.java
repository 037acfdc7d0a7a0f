package app.resource;

import attribute.LabelAttribute;

import scope.Attribute;

import geometry.Point2;

import solver.element.CircuitNode;

import solver.engine.SimulationEngine;

import java.util.List;

/**
 * Model side of a circuit component, holding its terminals, solver state and measured values.
 */
public interface ComponentModel extends ModelProperties {

    ComponentModel copy();

    boolean isKnown();

    boolean isValid();

    String getName();

    boolean hasProperties();

    /**
     * Terminals are addressed by index elsewhere in this interface, through getTerminal, getNode
     * and setTerminalNode.
     */
    CircuitNode[] getTerminalNodes();

    int getInternalNodeCount();

    int getOrdinal();

    boolean isLocked();

    boolean isAmmeter();

    void setOrdinal(int ordinal);

    void setLocked(boolean locked);

    Point2 getBounds();

    Class getComponentClass();

    void setAngle(int angle);

    void flip();

    List<Attribute> getOperands();

    double getMeasurement(Attribute operand);

    LabelAttribute resolve(final LabelAttribute attribute);

    List<LabelAttribute> getAttributes();

    void applyAttribute(final LabelAttribute attribute);

    int getTerminalCount();

    CircuitNode getTerminal(int terminal);

    void setSolver(final SimulationEngine engine);

    int getNode(int terminal);

    /**
     * Takes two terminal indices and reports whether they may be joined.
     */
    boolean canConnect(int from, int to);

    /**
     * Binds a terminal index to a solver node number.
     */
    void setTerminalNode(int terminal, int node);

    void setTerminalDirection(int terminal, int direction);

    boolean isFlipped();

    int getInputCount();

    int getOutputCount();

    boolean isFmInput(int terminal);

    /**
     * Voltage is set per terminal index, and getTerminalVoltage reads it back by the same index.
     */
    void setVoltage(int terminal, double value);

    /**
     * The lifecycle methods init, prepare, step, postStep and reset drive the component from the
     * simulation engine.
     */
    void init();

    void prepare();

    void setAllCurrents(int terminal, double value);

    void step();

    void postStep();

    void reset();

    /** Stops the simulation with an error when the component is out of its limits. */
    void checkErrors();

    void setResourceResolver(final ResourceResolver resolver);

    void setDisplay(final ComponentEditor display);


    double getVoltage2(int terminal);

    double getVoltageAt(Point2 from);

    double getTerminalVoltage(int terminal);

    boolean isBulb();

    double getPower();

    double getValue();
    // The element view of a model, as the circuit analysis walks it (CircuitScreen.render).

    /** The terminals that connect to other models (posts). */
    default int postCount() {
        return getTerminalCount();
    }

    default CircuitNode getPost(int post) {
        return getTerminalNodes()[post];
    }

    default int internalNodeCount() {
        return getInternalNodeCount();
    }

    default int voltageSourceCount() {
        return getOutputCount();
    }

    default void setNode(int terminal, int node) {
        setTerminalNode(terminal, node);
    }

    default void setNodeVoltage(int terminal, double voltage) {
        setVoltage(terminal, voltage);
    }

    default void setVoltageSource(int source, int index) {
        setTerminalDirection(source, index);
    }

    /** Nonlinear models tell the engine in their stamps (markNodeDirty). */
    default boolean nonLinear() {
        return false;
    }

    /** Stamps the model's constant part into the engine's matrix. */
    default void stamp() {
        init();
    }

    /** The terminal joins ground inside the model. */
    default boolean hasGroundConnection(int terminal) {
        return isFmInput(terminal);
    }

    /** Current can flow between the two terminals inside the model. */
    default boolean getConnection(int from, int to) {
        return canConnect(from, to);
    }

    /** The model joins its two terminals with no resistance (a wire, a closed switch, an ammeter). */
    default boolean isWire() {
        return false;
    }

    /** The current through the model (its first terminal's). */
    default double getCurrent() {
        return getValue();
    }
}
