package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import solver.element.CircuitNode;

/**
 * The TL431 shunt regulator: terminal 0 is the reference, 1 the anode, 2 the cathode. Current
 * flows from cathode to anode, growing with the reference voltage above 2.495 V (10 A/V), so a
 * divider from the cathode to the reference holds the cathode at its set voltage.
 */
public class Tl431Model extends BaseCircuitModel {
    public static final double REFERENCE = 2.495;
    public static final double TRANSCONDUCTANCE = 10.0;
    /** Leakage between cathode and anode while off. */
    public static final double OFF_CONDUCTANCE = 1e-9;

    public boolean conducting;

    public Tl431Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Tl431Model(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.TL431;
    }

    @Override
    public int getTerminalCount() {
        return 3;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        terminals[0] = new CircuitNode(x - 64, y);
        terminals[1] = new CircuitNode(x, y - 64);
        terminals[2] = new CircuitNode(x, y + 64);
    }

    @Override
    public void init() {
        solver.stampConductance(OFF_CONDUCTANCE, getNode(2), getNode(1));
        solver.markNodeDirty(getNode(2));
        solver.markNodeDirty(getNode(1));
    }

    @Override
    public void prepare() {
        boolean on = getVoltage2(0) - getVoltage2(1) > REFERENCE;
        if (on != conducting) {
            conducting = on;
            solver.markNotConverged();
        }
        if (conducting) {
            // current cathode -> anode = gm (Vref - Vanode - 2.495)
            solver.stampVCCurrentSource(getNode(2), getNode(1), getNode(0), getNode(1), TRANSCONDUCTANCE);
            solver.stampCurrentSource(-TRANSCONDUCTANCE * REFERENCE, getNode(2), getNode(1));
        }
    }

    @Override
    public void updateState() {
        double vref = getVoltage2(0) - getVoltage2(1);
        double current = (conducting ? TRANSCONDUCTANCE * (vref - REFERENCE) : 0.0)
                + OFF_CONDUCTANCE * (getVoltage2(2) - getVoltage2(1));
        terminals[0].current = 0.0;
        terminals[1].current = -current;
        terminals[2].current = current;
    }

    @Override
    public void reset() {
        super.reset();
        conducting = false;
    }
}
