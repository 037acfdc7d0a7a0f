/*
 * Holds the shared state of a circuit component (position, angle, flip, ordinal, name, lock) with
 * its array of terminal nodes, and supplies default hooks for subclasses to override. Each
 * constructor that builds a model sets the position first, calls loadExtra, then calls
 * initTerminals, which sizes the array from getTerminalCount, fills it through layoutTerminals,
 * rotates each terminal about the position and mirrors it when flipped. The JSON constructor
 * multiplies stored grid coordinates by 32 and restores each terminal's connection data by
 * matching positions, while toJson divides by 32 again. prepare, step, updateState and postStep do
 * nothing here; setVoltage calls updateState after storing each pin voltage.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.NameComponent;
import attribute.LabelAttribute;

import solver.engine.SimulationEngine;

import solver.element.CircuitNode;

import com.scaffcommon.boot.ElectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.PointJson;
import org.lanrebex.circuit.emulator.tool.dump.json.TerminalJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import app.resource.AttributeListener;
import app.resource.ResourceResolver;
import app.resource.ComponentEditor;

import scope.Attribute;

import geometry.Point2;

import app.resource.ComponentModel;

public class BaseCircuitModel implements ComponentModel {
    /**
     * True when the pair (candidateNode, candidateTerminal) equals (node1, node2) in either order;
     * for example (3, 5) matches node1 5 and node2 3.
     */
    public static boolean matchesPair(int candidateNode, int candidateTerminal, int node1, int node2) {
        return (candidateNode == node1 && candidateTerminal == node2)
                || (candidateNode == node2 && candidateTerminal == node1);
    }

    public AttributeListener attributeListener;
    public ResourceResolver resolver;
    public ComponentEditor display;
    public SimulationEngine solver;
    public Point2 position;
    public String name;
    public int ordinal;
    public boolean locked;
    public boolean flipped = false;
    public int angle;
    /**
     * Sized to getTerminalCount() by initTerminals; element i is terminal i, whose nodeNumber
     * getNode returns and whose voltage and current the getters read.
     */
    public CircuitNode[] terminals;
    /** The terminals under the name the component graphics read them by. */
    public CircuitNode[] nodes;

    // -------------------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------------------------------------------------------

    public BaseCircuitModel() {
    }

    /**
     * loadExtra, getTerminalCount and layoutTerminals are called from inside this constructor, so
     * a subclass override runs before that subclass's own field initializers; loadExtra gets null
     * here, unlike in the JSON constructor.
     */
    public BaseCircuitModel(boolean flip, int x, int y, int angle, int ordinal) {
        this.position = new Point2(x, y);
        this.angle = angle;
        this.ordinal = ordinal;
        this.flipped = flip;
        this.name = "";

        this.loadExtra(null);
        this.initTerminals(x, y, angle, flip);
    }

    public BaseCircuitModel(int x, int y, int angle, boolean flip) {
        this(flip, x, y, angle, 0);
    }

    public BaseCircuitModel(ModelJson model) {
        // Stored coordinates are in grid units and are multiplied by 32, so a center of (2, 3)
        // becomes (64, 96); initTerminals then rebuilds the layout from this position before the
        // stored terminal data is applied.
        this.position = new Point2(model.getCenter().getX() * 32.0F, model.getCenter().getY() * 32.0F);
        this.angle = model.getAngle();
        this.ordinal = model.getOrdinal();
        this.flipped = model.getFlip();
        this.name = model.getName();
        this.locked = model.getLocked();
        this.loadExtra(model);

        this.initTerminals((int) this.position.x, (int) this.position.y, this.angle, this.flipped);

        // For each stored terminal, finds the freshly laid-out terminal at the same scaled
        // position and copies its pinned, visible and node number; a stored terminal with no exact
        // match is skipped, and a terminal nothing matches keeps the values its layout gave it.
        for (TerminalJson terminal : model.getTerminals()) {
            for (CircuitNode targetTerminal : this.terminals) {
                Point2 pointToScale = new Point2(terminal.getPointJson().getX(), terminal.getPointJson().getY());
                Point2 terminalPosition = pointToScale.scl(32.0F);

                // Match the stored terminal by its scaled position
                if (Float.compare(targetTerminal.position.x, terminalPosition.x) == 0 &&
                        Float.compare(targetTerminal.position.y, terminalPosition.y) == 0) {

                    targetTerminal.pinned = terminal.getConnected();
                    targetTerminal.visible = terminal.getEnabled();
                    targetTerminal.nodeNumber = terminal.getNode();
                    break; // This 'break' only exits the 'terminals' inner loop
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Public methods
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public boolean isKnown() {
        return !(this instanceof UnknownModel);
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        // Only simulated models (anything but a probe) get a name attribute; the list is a new
        // mutable one on each call, so subclasses append their own entries to it.
        List<LabelAttribute> attributes = new ArrayList<>();
        if (this.isSimulated()) {
            NameComponent nameAttribute = new NameComponent();
            nameAttribute.name = this.name;
            attributes.add(nameAttribute);
        }
        return attributes;
    }

    @Override
    public boolean isBulb() {
        return this instanceof BulbModel;
    }

    @Override
    public boolean isAmmeter() {
        return (this instanceof AmmeterModel);
    }

    @Override
    public Class getComponentClass() {
        return getClass();
    }

    @Override
    public List<Attribute> getOperands() {
        var attributes = new ArrayList<Attribute>();
        attributes.add(Attribute.VOLTAGE);
        attributes.add(Attribute.CURRENT);
        attributes.add(Attribute.POWER);
        return attributes;
    }

    @Override
    public final CircuitNode[] getTerminalNodes() {
        return this.terminals;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Point2 getBounds() {
        return this.position;
    }

    @Override
    public final int getInputCount() {
        return this.angle;
    }

    @Override
    public final int getOrdinal() {
        return this.ordinal;
    }

    @Override
    public final boolean isFlipped() {
        return this.flipped;
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    @Override
    public final double getTerminalVoltage(int pin) {
        return this.terminals[pin].voltage;
    }

    @Override
    public final double getVoltage2(int index) {
        return this.terminals[index].voltage;
    }

    @Override
    public final int getNode(int node) {
        // The node number of terminal node; setTerminalNode writes it and the JSON constructor
        // restores it.
        return this.terminals[node].nodeNumber;
    }

    @Override
    public final void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final void setAngle(int angle) {
        this.angle = angle;
    }

    @Override
    public final boolean hasProperties() {
        // Builds the whole attribute list on each call; for the base, this is true for every model
        // except a probe.
        return !this.getAttributes().isEmpty();
    }

    @Override
    public int getInternalNodeCount() {
        return 0;
    }

    @Override
    public int getTerminalCount() {
        return 2;
    }

    @Override
    public int getOutputCount() {
        return 0;
    }

    @Override
    public void step() {
    }

    @Override
    public void setSolver(SimulationEngine solver) {
        this.solver = solver;
    }

    @Override
    public void setResourceResolver(ResourceResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public CircuitNode getTerminal(int i) {
        return this.terminals[i];
    }

    public ModelJson toJson() {
        // Reverses the JSON constructor: positions are divided by 32, so a terminal at (64, 96) is
        // written as (2, 3); subclass data comes in through getProperties.
        List<TerminalJson> terminalJsons = new ArrayList<>(this.getTerminalCount());
        for (CircuitNode terminal : this.terminals) {
            Point2 scaledPoint = new Point2(terminal.position).scl(1.0F / 32.0F);
            terminalJsons.add(new TerminalJson(new PointJson(scaledPoint), terminal.nodeNumber, terminal.pinned, terminal.visible));
        }

        Point2 scaledPoint = new Point2(this.position).scl(1.0F / 32.0F);

        return new ModelJson(this.getComponentType(), new PointJson(scaledPoint), this.angle, this.flipped, terminalJsons, this.ordinal, this.getProperties(), this.name, this.locked);
    }

    /**
     * Hook for subclass values stored with the model; a new empty map here, to which subclasses
     * add entries.
     */
    public Map<String, String> getProperties() {
        return new HashMap<>();
    }

    /**
     * Hook for reading subclass data from a stored model; called before the terminals are laid
     * out, and with null when the model is built from coordinates.
     */
    public void loadExtra(ModelJson model) {
    }

    /**
     * Default two-terminal layout, 64 pixels above and below the center before rotation; an
     * override must fill every slot of the array initTerminals made.
     */
    public void layoutTerminals(int x, int y) {
        this.terminals[0] = new CircuitNode(x, y - 64);
        this.terminals[1] = new CircuitNode(x, y + 64);
    }

    /**
     * Edits the Point2 objects held by the terminals in place. With a center x of 512, a terminal
     * at x 448 moves to 576, and applying it again moves it back, which lets flip toggle. Angles
     * other than the four right angles leave positions unchanged.
     */
    public final void reapplyLayout(boolean state) {
        // Only a flipped model needs its terminal positions transformed
        if (state) {
            ArrayList<Point2> terminalPoints = new ArrayList<>();
            for (CircuitNode terminal : this.terminals) {
                terminalPoints.add(terminal.position);
            }
            // Mirror the terminal positions across the model's center: about the vertical axis for
            // 0 and 180 degrees, the horizontal axis for 90 and 270
            for (Point2 point : terminalPoints) {
                if (this.angle == 0 || this.angle == 180) point.x = 2 * this.position.x - point.x;
                if (this.angle == 90 || this.angle == 270) point.y = 2 * this.position.y - point.y;
            }
        }
    }

    public final void initTerminals(int x, int y, int angle, boolean flip) {
        // The array length comes from getTerminalCount(), so an override of layoutTerminals must
        // fill exactly that many slots. The loops below touch every element.
        this.terminals = new CircuitNode[this.getTerminalCount()];
        this.layoutTerminals(x, y);
        // nodes refers to the same array, so changes to its elements show through both fields, but
        // assigning a new array to terminals would not update nodes.
        this.nodes = this.terminals;

        if (angle != 0) {
            for (CircuitNode terminal : this.terminals) {
                Point2 rotated = new Point2(terminal.position);
                // Rotates about this.position, not about (x, y), so the position must already be
                // set, as both building constructors do. Rounding removes trig error so
                // coordinates stay whole, keeping them equal under the exact Float.compare in the
                // JSON constructor.
                rotated.rotateAroundDeg(this.position, angle);
                rotated.set(Math.round(rotated.x), Math.round(rotated.y));
                terminal.setPosition(rotated);
            }
        }

        // Mirroring comes after rotation, and reapplyLayout takes its axis from this.angle, so
        // that field must already hold the same angle as the argument.
        this.reapplyLayout(flip);
    }

    @Override
    public final void flip() {
        // The flag and the terminal positions change together; because mirroring undoes itself,
        // two flips put the terminals back where they were.
        this.flipped = !this.flipped;
        this.reapplyLayout(true);
    }

    public final void setAllCurrents(double value) {
        for (CircuitNode terminal : this.terminals)
            terminal.current = value;
    }

    @Override
    public double getValue() {
        return this.terminals[0].current;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void setVoltage(int pin, double c) {
        // updateState runs after each single pin voltage is stored, so subclasses recompute
        // terminal currents from the latest voltages every time.
        this.terminals[pin].voltage = c;
        this.updateState();
    }

    public void updateState() {
    }

    @Override
    public ComponentModel copy() {
        // Creates a new instance through the public (int, int, int, boolean) constructor at (512,
        // 512) with the same angle and flip; name, ordinal and terminal connections are not
        // carried over, and subclasses copy their own fields afterwards. A class without that
        // public constructor ends in an IllegalStateException wrapping the reflection error.
        try {
            return (ComponentModel) this.getClass().getConstructor(int.class, int.class, int.class, boolean.class)
                    .newInstance(512, 512, this.angle, this.flipped);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public ComponentType getComponentType() {
        return ComponentType.UNKNOWN;
    }

    /** Wires, and closed switches and ammeters (a 0 V source between their two terminals). */
    @Override
    public boolean isWire() {
        // && binds tighter than ||, so WIRE always counts, while any other type also needs two
        // terminals, getOutputCount() of 1 (the base returns 0) and being a SwitchModel or an
        // ammeter.
        ComponentType type = getComponentType();
        return type == ComponentType.WIRE || getTerminalCount() == 2 && getOutputCount() == 1
                && (this instanceof SwitchModel || type == ComponentType.AMMETER);
    }

    @Override
    public void setTerminalNode(int node, int coord) {
        this.terminals[node].nodeNumber = coord;
    }

    @Override
    public LabelAttribute resolve(LabelAttribute attribute) {
        return null;
    }

    @Override
    public void setTerminalDirection(int node, int direction) {
        this.terminals[node].rank = direction;
    }

    @Override
    public boolean isFmInput(int index) {
        return this instanceof FmModel;
    }

    @Override
    public double getVoltageAt(Point2 terminalPosition) {
        // For a two-terminal model the value (terminal 0's current by default) is negated when
        // asked at terminal 0's position, so a current of 0.2 reads -0.2 there and 0.2 elsewhere.
        return (this.getTerminalCount() == 2 && this.terminals[0].position.equals(terminalPosition)) ? -this.getValue() : this.getValue();
    }

    @Override
    public void postStep() {
    }

    @Override
    public void setAllCurrents(int node, double voltage) {
        for (CircuitNode terminal : this.terminals) {
            terminal.current = voltage;
        }
    }

    @Override
    public void setDisplay(ComponentEditor display) {
        this.display = display;
    }

    @Override
    public void reset() {
        // Define the array index range
        int startIndex = 0;
        // Loop over the terminals followed by the extra nodes
        for (int i = startIndex; i < getTerminalCount() + getInternalNodeCount(); i++) {
            CircuitNode node = this.terminals[i];
            // Reset the current and voltage values
            node.voltage = 0;
            node.current = 0;
        }
    }

    @Override
    public void applyAttribute(LabelAttribute attribute) {
        // The name is updated before the listener hears of the change; every attribute reaches the
        // listener, and subclasses handle their own attributes before calling this.
        if (attribute instanceof NameComponent) {
            this.name = ((NameComponent) attribute).name;
        }

        if (this.attributeListener != null)
            this.attributeListener.onAttributeChanged(attribute);
    }

    @Override
    public double getPower() {
        // Power is getElectricValue times getValue; 5 V across with 0.1 A gives 0.5 W.
        double v = this.getElectricValue();
        double c = this.getValue();
        return v * c;
    }

    public double getElectricValue() {
        return ElectProxy.dealElectric(this.terminals);
    }

    /** getElectricValue and getVoltage2 under the names the component graphics call them by. */
    public final double getVoltageDiff() {
        return this.getElectricValue();
    }

    public final double getVoltage(int terminal) {
        return this.getVoltage2(terminal);
    }

    public final double getValue(int terminal) {
        return this.getVoltage2(terminal);
    }

    /** The model's type, under the name the graphics' info texts call it by. */
    public final ComponentType dumpType() {
        return this.getComponentType();
    }

    public final double getNodeVoltage(int terminal) {
        return this.getVoltage2(terminal);
    }

    @Override
    public double getMeasurement(Attribute attribute) {
        // Covers the three attributes getOperands lists; any other attribute reads 0.
        return switch (attribute) {
            case VOLTAGE -> this.getElectricValue();
            case CURRENT -> this.getValue();
            case POWER -> this.getPower();
            default -> 0;
        };
    }

    public boolean isSimulated() {
        return !(this instanceof ProbeModel);
    }

    @Override
    public boolean canConnect(int i, int j) {
        return !(this instanceof CrystalModel);
    }

    @Override
    public void init() {
    }

    @Override
    public void checkErrors() {
    }

    public Terminal getPin(int i) {
        // The terminal object must be a Terminal, or the cast throws ClassCastException.
        return (Terminal) this.terminals[i];
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseCircuitModel)) {
            return false;
        }
        // Requires the exact same class, so two different subclasses with the same position and
        // ordinal are never equal, even though the instanceof check passed.
        if (getClass() != o.getClass()) {
            return false;
        }
        BaseCircuitModel model = (BaseCircuitModel) o;
        if (this.ordinal != model.ordinal) {
            return false;
        }
        return this.position.equals(model.position);
    }

    @Override
    public final int hashCode() {
        // Built from the same position and ordinal that equals compares, so equal models share a
        // hash; if either changes while the model is in a hash collection, the model can no longer
        // be found there.
        return this.position.hashCode() * 31 + this.ordinal;
    }
}
