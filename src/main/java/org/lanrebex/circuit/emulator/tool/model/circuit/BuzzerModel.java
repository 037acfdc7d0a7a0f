package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.VolumeComponent;
import attribute.NominalVoltage;
import attribute.LabelAttribute;

import app.resource.ComponentModel;

import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/BuzzerModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/ResistorModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class BuzzerModel extends ResistorModel {
    public double nominalVoltage;

    public int volume;

    public boolean alarmOn;

    @Override
    public final Map<String, String> getProperties() {
        final Map<String, String> buzzer = new ResistorModelProperties(this);
        buzzer.put("nominal_voltage", String.valueOf(this.nominalVoltage));
        buzzer.put("volume",
                String.valueOf(this.volume));
        return buzzer;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.BUZZER;
    }

    @Override
    public final ComponentModel copy() {
        var buzzerModel = (BuzzerModel)super.copy();
        buzzerModel.nominalVoltage = this.nominalVoltage;
        buzzerModel.volume = this.volume;
        return (ComponentModel)buzzerModel;
    }

    @Override
    public final void postStep() {
        this.alarmOn = (this.getElectricValue() >= this.nominalVoltage);
    }

    @Override
    public final void applyAttribute(LabelAttribute attribute) {
        if (attribute instanceof NominalVoltage)
            this.nominalVoltage = ((NominalVoltage)attribute).value;
        else if (attribute instanceof VolumeComponent)
            this.volume = (int)((VolumeComponent)attribute).value;
        super.applyAttribute(attribute);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> attributes = super.getAttributes();
        NominalVoltage nominalVoltageAttribute = new NominalVoltage();
        nominalVoltageAttribute.value = this.nominalVoltage;
        VolumeComponent volumeAttribute = new VolumeComponent("%");
        volumeAttribute.value = this.volume;
        attributes.add(nominalVoltageAttribute);
        attributes.add(volumeAttribute);
        return attributes;
    }

    public BuzzerModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
        this.nominalVoltage = 5.0D;
        this.volume = 50;
        this.r = 47.0D;
    }

    public BuzzerModel(ModelJson model) {
        super(model);
    }
}
