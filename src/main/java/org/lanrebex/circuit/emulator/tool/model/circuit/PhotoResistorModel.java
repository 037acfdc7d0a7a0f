package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.collections.CollectionsKt;

import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import attribute.NameComponent;
import attribute.PhotoResistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import com.badlogic.gdx.math.MathUtils;

import kotlin.Metadata;

import app.resource.ComponentKind;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/PhotoResistorModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/ResistorModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class PhotoResistorModel extends ResistorModel {
    public long lastUpdateMillis;
    public double resistance2 = 100000.0d;

    public PhotoResistorModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
        this.r = 20000.0d;
    }

    @Override
    public final void updateState() {
        setAllCurrents(0, getElectricValue() / this.resistance2);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.PHOTO_RESISTOR;
    }

    @Override
    public final void postStep() {
        // Re-evaluated at most once every 250 ms.
        if (System.currentTimeMillis() - this.lastUpdateMillis > 250) {
            this.lastUpdateMillis = System.currentTimeMillis();
            float[] values = this.display.createEdit(ComponentKind.LIGHT).components;
            double value0 = (this.r * (double) 100) * Math.pow(ArraysKt.average(values), -2.0d);
            if (this.resistance2 != value0) {
                this.resistance2 = value0;
                this.resistance2 = MathUtils.clamp(value0, 0.1d, 1000000.0d);
                this.solver.requestAnalyze();
            }
        }
    }

    @Override
    public final void init() {
        this.solver.stampResistor(this.resistance2, getNode(0), getNode(1));
    }

    @Override
    public final LabelAttribute resolve(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof EditableLabelAttribute) {
            labelAttribute.value = this.resistance2;
        }
        return labelAttribute;
    }

    @Override
    public final void applyAttribute(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof PhotoResistor) {
            this.r = labelAttribute.value;
        }
        super.applyAttribute(labelAttribute);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List attributes = super.getAttributes();
        ArrayList arrayList = new ArrayList();
        Iterator it = attributes.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (((LabelAttribute) element) instanceof NameComponent) {
                arrayList.add(element);
            }
        }
        List list = CollectionsKt.toMutableList(arrayList);
        PhotoResistor labelAttribute = new PhotoResistor("\u03a9");
        labelAttribute.value = this.r;
        list.add(labelAttribute);
        return list;
    }

    public PhotoResistorModel(ModelJson modelJson) {
        super(modelJson);
    }
}
