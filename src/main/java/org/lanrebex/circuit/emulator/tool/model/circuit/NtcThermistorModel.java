package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.LabelAttribute;
import attribute.MicrophoneSwitch;
import attribute.NameComponent;
import attribute.NtcTemperature;
import attribute.ResistorAt25C;
import attribute.ResistorAt50C;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;



import app.resource.ComponentKind;
import app.resource.ComponentModel;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;



import kotlin.Metadata;

@Metadata(mv = {1, 9, 0}, k = 1, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/NtcThermistorModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/ResistorModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"})
public final class NtcThermistorModel extends ResistorModel {
    public boolean useSensor;
    public double temperature;
    public double resistanceAt25;
    public double resistanceAt50;
    public double kelvinOffset;
    public double referenceTemperature;
    public double beta;

    public NtcThermistorModel(int i, int i2, int i3, boolean z) {
        super(i, i2, i3, z);
        this.temperature = 21.0d;
        this.resistanceAt25 = 10000.0d;
        this.resistanceAt50 = 3605.0d;
        this.kelvinOffset = 273.15d;
        double d2 = 25;
        this.referenceTemperature = this.kelvinOffset + d2;
        computeResistance(-40.0d);
        this.beta = computeBeta();
        this.r = computeResistance(this.temperature);
    }

    public NtcThermistorModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final Map<String, String> getProperties() {
        Map<String, String> properties = super.getProperties();
        properties.put("resistance_at_25", String.valueOf(this.resistanceAt25));
        properties.put("resistance_at_50", String.valueOf(this.resistanceAt50));
        properties.put("use_sensor", String.valueOf(this.useSensor));
        properties.put("temperature", String.valueOf(this.temperature));
        return properties;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.NTC_THERMISTOR;
    }

    // Beta coefficient derived from the resistances at 25 °C and 50 °C
    public final double computeBeta() {
        double log = Math.log(this.resistanceAt25) - Math.log(this.resistanceAt50);
        double d = 1;
        return log / ((d / (this.kelvinOffset + 25)) - (d / (this.kelvinOffset + 50)));
    }

    // Resistance at the given temperature in °C following the beta model
    public final double computeResistance(double temperature) {
        return Math.round(this.resistanceAt25 * Math.exp(this.beta * ((1 / (this.kelvinOffset + temperature)) - (1 / this.referenceTemperature))));
    }

    @Override
    public final ComponentModel copy() {
        ComponentModel copy = super.copy();
        NtcThermistorModel ntcThermistorModel = (NtcThermistorModel) copy;
        ntcThermistorModel.resistanceAt25 = this.resistanceAt25;
        ntcThermistorModel.resistanceAt50 = this.resistanceAt50;
        ntcThermistorModel.beta = this.beta;
        ntcThermistorModel.useSensor = this.useSensor;
        ntcThermistorModel.temperature = this.temperature;
        return ntcThermistorModel;
    }

    @Override
    public final void init() {
        if (this.useSensor && this.display.canRemove(ComponentKind.AMBIENT_TEMPERATURE)) {
            this.temperature = this.display.createEdit(ComponentKind.AMBIENT_TEMPERATURE).components[0];
        }
        this.r = computeResistance(this.temperature);
        super.init();
    }

    @Override
    public final void applyAttribute(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof ResistorAt25C) {
            this.resistanceAt25 = labelAttribute.value;
        } else if (labelAttribute instanceof ResistorAt50C) {
            this.resistanceAt50 = labelAttribute.value;
        } else if (labelAttribute instanceof MicrophoneSwitch) {
            this.useSensor = !((MicrophoneSwitch) labelAttribute).checked;
        } else if (labelAttribute instanceof NtcTemperature) {
            this.temperature = labelAttribute.value;
        }
        this.beta = computeBeta();
        super.applyAttribute(labelAttribute);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        Iterable attributes = super.getAttributes();
        ArrayList arrayList = new ArrayList();
        for (Object obj : attributes) {
            if (((LabelAttribute) obj) instanceof NameComponent) {
                arrayList.add(obj);
            }
        }
        List list = new ArrayList<>(arrayList);
        ResistorAt25C resistorAt25C = new ResistorAt25C("Ω");
        resistorAt25C.value = this.resistanceAt25;
        ResistorAt50C resistorAt50C = new ResistorAt50C("Ω");
        resistorAt50C.value = this.resistanceAt50;
        list.add(resistorAt25C);
        list.add(resistorAt50C);
        if (this.display.canRemove(ComponentKind.AMBIENT_TEMPERATURE)) {
            list.add(new MicrophoneSwitch(this.useSensor, ComponentKind.AMBIENT_TEMPERATURE));
        }
        if (!this.useSensor) {
            NtcTemperature ntcTemperature = new NtcTemperature("°C");
            ntcTemperature.value = this.temperature;
            list.add(ntcTemperature);
        }
        return list;
    }
}
