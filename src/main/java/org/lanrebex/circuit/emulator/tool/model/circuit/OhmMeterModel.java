package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import attribute.NameComponent;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(mv = {1, 9, 0}, k = 1, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/OhmMeterModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/CurrentSourceModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"})
public final class OhmMeterModel extends CurrentSourceModel {
    public double resistance;
    public boolean openCircuit;

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.OHMMETER;
    }

    @Override
    public final void stampCurrent(boolean z) {
        super.stampCurrent(z);
        this.openCircuit = z;
    }

    @Override
    public final void prepare() {
        this.resistance = this.openCircuit ? Double.POSITIVE_INFINITY : Math.abs(getElectricValue()) / this.superCurrent;
    }

    @Override
    public final LabelAttribute resolve(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof EditableLabelAttribute) {
            labelAttribute.value = this.resistance;
        }
        return labelAttribute;
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        Iterable attributes = super.getAttributes();
        ArrayList arrayList = new ArrayList();
        for (Object obj : attributes) {
            if (obj instanceof NameComponent) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public OhmMeterModel(int i, int i2, int i3, boolean z) {
        super(i, i2, i3, z);
        this.superCurrent = 1.0E-8d;
    }

    public OhmMeterModel(ModelJson modelJson) {
        super(modelJson);
    }
}
