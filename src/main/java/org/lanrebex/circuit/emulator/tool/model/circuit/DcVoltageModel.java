/*
 * Models a DC source whose voltage is maxVoltage at every time. It reports the DC wave kind and
 * adds an amplitude attribute to the base attributes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.ArrayList;
import java.util.List;

import attribute.AmplitudeProperty;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import solver.element.WaveType;

/**
 * A constant voltage source (a battery): terminal 1 is maxVoltage above terminal 0.
 */
public class DcVoltageModel extends VoltageModel {
    public DcVoltageModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public DcVoltageModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final double getVoltage() {
        // Constant, with no dependence on time or wave settings.
        return maxVoltage;
    }

    @Override
    public final WaveType getSourceKind() {
        return WaveType.DC;
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> properties = super.getAttributes();
        LabelAttribute amplitude = new AmplitudeProperty();
        amplitude.value = maxVoltage;
        ((ArrayList<LabelAttribute>) properties).add(amplitude);
        return properties;
    }
}
