/*
 * Models a 78xx regulator with IN, GND and OUT pins. init stamps a variable voltage source from
 * GND to OUT, indexed by OUT's rank. Each prepare works out the target from the IN-to-GND voltage
 * and the dropout, and writes it into that source. It marks the solution unconverged while
 * OUT-to-GND is still more than 1e-6 V off. Only the regulator type is saved.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/**
 * A 78xx linear regulator: OUT is held at the rated voltage above GND while IN stays at least the
 * dropout voltage above it; below that OUT follows IN less the dropout.
 */
public final class VoltageRegulatorModel extends BaseChipModel {
    public enum RegulatorType {
        VREG_7805(5.0), VREG_7809(9.0), VREG_7812(12.0), VREG_7815(15.0);

        public final double outputVoltage;

        RegulatorType(double outputVoltage) {
            this.outputVoltage = outputVoltage;
        }
    }

    /**
     * Volts IN must stay above the target to regulate fully.
     */
    public static final double DROPOUT = 2.0;

    public RegulatorType regulatorType = RegulatorType.VREG_7805;
    public List<Double> outputVoltages = new ArrayList<>();
    public List<Double> tolerances = new ArrayList<>();
    public List<Double> currentLimits = new ArrayList<>();

    public VoltageRegulatorModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public VoltageRegulatorModel(ModelJson json) {
        super(json);
        if (json.getAdditionalData().containsKey("type")) {
            // Throws IllegalArgumentException on a type name that no RegulatorType has.
            regulatorType = RegulatorType.valueOf(json.getAdditionalData().get("type"));
        }
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.VREG_78XX;
    }

    @Override
    public Map<String, String> getProperties() {
        return Collections.singletonMap("type", regulatorType.name());
    }

    @Override
    public int getTerminalCount() {
        return 3;
    }

    @Override
    public int getOutputCount() {
        return 1;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        terminals[0] = new Terminal(x - 96, y, Terminal.Side.W, "IN");
        terminals[1] = new Terminal(x, y - 64, Terminal.Side.S, "GND");
        Terminal out = new Terminal(x + 96, y, Terminal.Side.E, "OUT");
        out.output = true;
        terminals[2] = out;
    }

    @Override
    public void init() {
        // Stamps only the source; prepare sets its voltage on every pass.
        solver.stampVariableVoltageSource(getNode(1), getNode(2), getPin(2).rank);
    }

    @Override
    public void prepare() {
        double headroom = getVoltage2(0) - getVoltage2(1) - DROPOUT;
        // Clamped to 0..rated; for a 7805 with GND at 0, IN 10 V gives headroom 8 and OUT 5 V, IN
        // 6 V gives 4 V, and IN 1 V gives headroom -1 and OUT 0 V.
        double output = Math.max(0.0, Math.min(regulatorType.outputVoltage, headroom));
        if (Math.abs(output - (getVoltage2(2) - getVoltage2(1))) > 1e-6) {
            // Forces another iteration, because the target was taken from voltages that this new
            // source value will change.
            solver.markNotConverged();
        }
        solver.updateVoltageSource(getPin(2).rank, output);
    }
}
