/*
 * Draws an AC voltage source as a small sine curve inside a circle. initPoints builds the curve
 * once from the model position and stores it in voltageSign. drawWaveform and getModifiablePoints
 * then read that list, so both throw UninitializedPropertyAccessException if they are called
 * before initPoints.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.AcVoltageModel;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import shapes.ShapeRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class AcVoltageGraphic extends WaveformGraphic<AcVoltageModel> {
    /**
     * Absolute points of the sine curve, fixed at the model position as it was when initPoints
     * last ran; null until then.
     */
    private List<? extends Point2> voltageSign;

    private final List<Point2> createSignPoints() {
        Point2 point2 = ((AcVoltageModel) this.mModel).position;
        int i = (int) point2.x;
        int i2 = (int) point2.y;
        ArrayList arrayList = new ArrayList();
        // Steps x from -12 to 12 by 2, giving 13 points over one full sine period. Each y is
        // sin(x·π/12)·6.4 truncated to int, so x=6 gives 6, x=2 gives 3 (from 3.2) and x=-6 gives
        // -6.
        IntProgression progression = RangesKt.step(new IntRange(-12, 12), 2);
        int start = progression.getFirst();
        int end = progression.getLast();
        int step = progression.getStep();
        // The step is positive and the range is not empty, so this guard passes here; the loop
        // stops right after adding the point for x == 12.
        if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
            while (true) {
                arrayList.add(new Point2(i + start, i2 + ((int) (Math.sin((start * Math.PI) / 12) * 0.8d * 8))));
                if (start == end) {
                    break;
                }
                start += step;
            }
        }
        return arrayList;
    }

    @Override
    public void drawWaveform(ShapeRenderer shapeRenderer, int i, int i2) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        List<? extends Point2> list = this.voltageSign;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }
        // Joins consecutive points, drawing one segment fewer than there are points, which is 12
        // for the 13 points built here.
        int size = list.size() - 1;
        for (int i3 = 0; i3 < size; i3++) {

            List<? extends Point2> list2 = this.voltageSign;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                throw null;
            }

            Point2 point2 = list2.get(i3);
            List<? extends Point2> list3 = this.voltageSign;
            if (list3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                throw null;
            }

            shapeRenderer.drawLine(point2, list3.get(i3 + 1));
        }
        // The circle is centred on the coordinates passed in, while the curve sits at the model
        // position captured by initPoints.
        shapeRenderer.circle(i, i2, 21.333334f);
    }

    public AcVoltageGraphic(AcVoltageModel acVoltageModel) {
        super(acVoltageModel);
        Intrinsics.checkNotNullParameter(acVoltageModel, "model");
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> modifiablePoints = super.getModifiablePoints();

        List<? extends Point2> list = this.voltageSign;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }
        // Appends the curve points to the list returned by the base class, so any caller working
        // on that list reaches them as well.
        modifiablePoints.addAll(list);
        return modifiablePoints;
    }

    @Override
    public void initPoints() {
        super.initPoints();

        // Rebuilt on every call, so the curve follows the model position current at that moment.
        this.voltageSign = createSignPoints();

    }
}
