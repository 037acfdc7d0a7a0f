/*
 * Models an LED as a diode whose wavelength, brightness current, current limit and forward voltage
 * are edited through label attributes and saved as string properties. A forward-voltage edit is
 * only marked pending, and postStep rebuilds the solver's diode element from it. postStep also
 * blows the LED when its value exceeds maxCurrent after a short grace period. A blown LED has a
 * shorted diode and a stopped solver until a repair attribute or reset clears it.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.BrightnessAttribute;
import attribute.ForwardVoltage;
import attribute.LabelAttribute;
import attribute.MaxCurrentComponent;
import attribute.RecolorAttribute;
import attribute.RepairComponent;

import solver.element.DiodeElement;
import solver.element.LedDefaults;

import solver.engine.CircuitErrors;


import app.resource.ComponentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class LedModel extends DiodeModel {
    public double wavelength = 500;
    public double brightnessCurrent = 0.02;
    public double maxCurrent     = 0.03;
    public double fwVoltage      = 2.26;

    /**
     * Positive means the diode element is rebuilt with fwVoltage on the next postStep; a forward
     * voltage of zero or below is never applied.
     */
    public double pendingFwVoltage = 0;

    public boolean blown = false;
    /**
     * Counts postStep calls since creation or since the LED last blew; the over-current check
     * ignores the first three.
     */
    public int stepCount = 0;

    public LedModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public LedModel(ModelJson modelJson) {
        super(modelJson);
        // wavelength and brightness_current must be present, since a missing key hands parseDouble
        // a null and throws; the two keys below fall back to the field defaults.
        wavelength = Double.parseDouble(modelJson.getAdditionalData().get("wavelength"));
        brightnessCurrent = Double.parseDouble(modelJson.getAdditionalData().get("brightness_current"));

        if (modelJson.getAdditionalData().containsKey("max_current"))
            maxCurrent = Double.parseDouble(modelJson.getAdditionalData().get("max_current"));
        if (modelJson.getAdditionalData().containsKey("fw_voltage"))
            fwVoltage = Double.parseDouble(modelJson.getAdditionalData().get("fw_voltage"));
    }

    @Override
    public final Map<String, String> getProperties() {
        // The keys written here match the ones the ModelJson constructor reads, so a saved LED
        // reloads with the same values.
        Map<String, String> m = new DiodeTypeMap(this);
        m.put("wavelength", String.valueOf(wavelength));
        m.put("brightness_current", String.valueOf(brightnessCurrent));
        m.put("max_current", String.valueOf(maxCurrent));
        m.put("fw_voltage", String.valueOf(fwVoltage));
        return m;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.LED;
    }

    @Override
    public final LedDefaults getDiodeType() {
        return LedDefaults.DEFAULT_LED;
    }

    @Override
    public final ComponentModel copy() {
        LedModel d = (LedModel) super.copy();
        d.wavelength = wavelength;
        d.brightnessCurrent = brightnessCurrent;
        d.maxCurrent = maxCurrent;
        d.fwVoltage = fwVoltage;
        // Marking the forward voltage pending makes the copy build its own diode element on its
        // first postStep.
        d.pendingFwVoltage = fwVoltage;
        return d;
    }

    @Override
    public final void postStep() {
        if (blown)
            return;

        if (pendingFwVoltage > 0) {
            pendingFwVoltage = 0;
            DiodeElement model = LedDefaults.DEFAULT_LED.createLed(fwVoltage);
            model.engine = solver;
            diode = model;
        }

        // Counts 0, 1 and 2 are skipped, so with maxCurrent 0.03 a value of 0.031 blows the LED on
        // the fourth call at the earliest.
        if (getValue() > maxCurrent && stepCount > 2) {
            blown = true;
            diode.shorted = true;
            solver.stop(CircuitErrors.CircuitError.BLOWN_LED, this, null);
            stepCount = 0;
        }
        stepCount++;
    }

    @Override
    public final LabelAttribute resolve(LabelAttribute property) {
        if (property instanceof RecolorAttribute)
            property.value = wavelength;
        return property;
    }

    @Override
    public final void reset() {
        blown = false;
        diode.shorted = false;
        super.reset();
    }

    @Override
    public final void applyAttribute(LabelAttribute attribute) {
        if (attribute instanceof RecolorAttribute) {
            wavelength = attribute.value;
            super.applyAttribute(attribute);
        } else if (attribute instanceof RepairComponent) {
            // Clearing the stored voltage keeps the next solve from starting at the value left
            // over from before the repair.
            diode.shorted = false;
            diode.lastVoltage = 0;
            blown = false;
        } else if (attribute instanceof MaxCurrentComponent) {
            maxCurrent = attribute.value;
        } else if (attribute instanceof BrightnessAttribute) {
            brightnessCurrent = attribute.value;
        } else if (attribute instanceof ForwardVoltage) {
            fwVoltage = attribute.value;
            pendingFwVoltage = fwVoltage;
        }

        super.applyAttribute(attribute);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> t = super.getAttributes();

        // A blown LED offers only the repair action; the casts rely on the superclass returning an
        // ArrayList.
        if (blown) {
            ((ArrayList<LabelAttribute>) t).add(new RepairComponent());
        } else {
            RecolorAttribute w = new RecolorAttribute();
            w.value = wavelength;

            MaxCurrentComponent r = new MaxCurrentComponent();
            r.value = maxCurrent;

            BrightnessAttribute c = new BrightnessAttribute();
            c.value = brightnessCurrent;

            ForwardVoltage f = new ForwardVoltage("V");
            f.value = fwVoltage;

            ((ArrayList<LabelAttribute>) t).add(w);
            ((ArrayList<LabelAttribute>) t).add(r);
            ((ArrayList<LabelAttribute>) t).add(c);
            ((ArrayList<LabelAttribute>) t).add(f);
        }

        return t;
    }
}
