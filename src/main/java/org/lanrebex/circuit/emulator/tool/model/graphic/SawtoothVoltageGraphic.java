/*
 * Draws the sign of a sawtooth voltage source in addition to the WaveformGraphic base drawing.
 * initPoints lets the base class set up its points first and then builds four sign points around
 * the model position. drawWaveform joins those points in order and draws a circle at the given
 * coordinates. getModifiablePoints adds the sign points to the base class list. Both methods throw
 * UninitializedPropertyAccessException naming voltageSign if initPoints has not run.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.SawtoothVoltageModel;
import shapes.ShapeRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class SawtoothVoltageGraphic extends WaveformGraphic<SawtoothVoltageModel> {
    /**
     * Null until initPoints runs; each reader checks it and throws rather than drawing or
     * returning a partial list.
     */
    private List<? extends Point2> voltageSign;

    @Override
    public void drawWaveform(ShapeRenderer shapeRenderer, int i, int i2) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        List<? extends Point2> list = this.voltageSign;
        if (list != null) {
            // Four points give three segments; with position (100, 50) the zigzag runs (92, 50),
            // (100, 58), (100, 42), (108, 50).
            int size = list.size() - 1;
            for (int i3 = 0; i3 < size; i3++) {
                List<? extends Point2> list2 = this.voltageSign;
                if (list2 != null) {
                    Point2 point2 = list2.get(i3);
                    List<? extends Point2> list3 = this.voltageSign;
                    if (list3 != null) {
                        shapeRenderer.drawLine(point2, list3.get(i3 + 1));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                    throw null;
                }
            }
            // The circle is centered on the coordinates passed in, not on the sign points, with a
            // fixed radius of 21.333334.
            shapeRenderer.circle(i, i2, 21.333334f);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
        throw null;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The sign points go after the base class points in the returned list.
        List<Point2> modifiablePoints = super.getModifiablePoints();
        List<? extends Point2> list = this.voltageSign;
        if (list != null) {
            modifiablePoints.addAll(list);
            return modifiablePoints;
        }
        Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
        throw null;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        this.voltageSign = createSignPoints();
    }

    private final List<Point2> createSignPoints() {
        // Position is truncated to int, so a position of 10.7 places the sign around 10.
        int i = (int) ((SawtoothVoltageModel) this.mModel).position.x;
        int i2 = (int) ((SawtoothVoltageModel) this.mModel).position.y;
        List<Point2> arrayList = new ArrayList<>();
        float f2 = (float) i2;
        arrayList.add(new Point2((float) (i - 8), f2));
        arrayList.add(new Point2((float) i, (float) (i2 + 8)));
        arrayList.add(new Point2((float) i, (float) (i2 - 8)));
        arrayList.add(new Point2((float) (i + 8), f2));
        return arrayList;
    }

    public SawtoothVoltageGraphic(SawtoothVoltageModel sawtoothVoltageModel) {
        super(sawtoothVoltageModel);
    }
}
