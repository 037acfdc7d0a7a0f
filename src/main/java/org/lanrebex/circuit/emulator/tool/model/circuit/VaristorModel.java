package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/**
 * A metal-oxide varistor: a resistance that falls steeply above its clamping voltage,
 * I = 1 mA x (|V| / Vc)^EXPONENT, solved by Newton iteration. Its resistance r is the present
 * V / I, which the resistor's info text shows; it is not a setting.
 */
public class VaristorModel extends ResistorModel {
    /** Rated RMS voltage; the clamping voltage (1 mA) is about 1.65 times the rating. */
    public enum VaristorType {
        RMS_14(14.0), RMS_30(30.0), RMS_60(60.0), RMS_120(120.0), RMS_230(230.0);

        public final double clampingVoltage;

        VaristorType(double rms) {
            this.clampingVoltage = rms * 1.65;
        }
    }

    public static final double EXPONENT = 12.0;
    public static final double REFERENCE_CURRENT = 1e-3;

    public VaristorType type = VaristorType.RMS_120;
    public double lastVoltage;

    public VaristorModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public VaristorModel(ModelJson json) {
        super(json);
        if (json.getAdditionalData().containsKey("type")) {
            type = VaristorType.valueOf(json.getAdditionalData().get("type"));
        }
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.VARISTOR;
    }

    @Override
    public Map<String, String> getProperties() {
        Map<String, String> map = super.getProperties();
        map.put("type", type.name());
        return map;
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        List<LabelAttribute> attributes = new ArrayList<>();
        for (LabelAttribute attribute : super.getAttributes()) {
            if (!(attribute instanceof EditableLabelAttribute))
                attributes.add(attribute);
        }
        return attributes;
    }

    double current(double v) {
        return Math.signum(v) * REFERENCE_CURRENT * Math.pow(Math.abs(v) / type.clampingVoltage, EXPONENT);
    }

    @Override
    public void init() {
        solver.markNodeDirty(getNode(0));
        solver.markNodeDirty(getNode(1));
    }

    @Override
    public void prepare() {
        double v = getElectricValue();
        // a step of the voltage is limited to 1 % of the clamping voltage past it, so that the
        // steep curve does not throw the iteration far off
        double step = type.clampingVoltage * 0.01;
        if (Math.abs(v) > type.clampingVoltage && Math.abs(v - lastVoltage) > step) {
            v = lastVoltage + Math.signum(v - lastVoltage) * step;
        }
        if (Math.abs(v - lastVoltage) > 1e-3) {
            solver.markNotConverged();
        }
        lastVoltage = v;
        double g = EXPONENT * REFERENCE_CURRENT / type.clampingVoltage
                * Math.pow(Math.abs(v) / type.clampingVoltage, EXPONENT - 1) + 1e-12;
        solver.stampConductance(g, getNode(0), getNode(1));
        solver.stampCurrentSource(current(v) - g * v, getNode(0), getNode(1));
    }

    @Override
    public void updateState() {
        double v = getElectricValue();
        double i = current(v);
        setAllCurrents(i);
        if (i != 0.0) {
            r = Math.abs(v / i);
        }
    }

    @Override
    public void reset() {
        super.reset();
        lastVoltage = 0.0;
    }
}
