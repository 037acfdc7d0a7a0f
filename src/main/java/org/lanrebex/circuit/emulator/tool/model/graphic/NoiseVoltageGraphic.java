/*
 * Draws a noise voltage source as a circle around a jagged polyline, on top of the waveform
 * graphic it extends. initPoints builds the polyline from the model position after the parent's
 * points. drawWaveform and getModifiablePoints both read that polyline, and both throw an
 * uninitialized-property exception if initPoints has not run.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.display.Colors;
import org.lanrebex.circuit.emulator.tool.model.circuit.NoiseVoltageModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * [Drawer] Noise voltage
 */
public final class NoiseVoltageGraphic extends WaveformGraphic<NoiseVoltageModel> {
    /**
     * The eleven points from createSignPoints, drawn as ten connected segments.
     */
    private List<? extends geometry.Point2> voltageSign;

    public NoiseVoltageGraphic(NoiseVoltageModel model) {
        super(model);
    }

    @Override
    public void drawWaveform(shapes.ShapeRenderer shapeRenderer, int posX, int posY) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");

        setVoltageColor(shapeRenderer, Colors.NEUTRAL);

        List<? extends geometry.Point2> voltageSign;
        voltageSign = this.voltageSign;
        if (voltageSign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }

        // Consecutive points are joined, so n points give n - 1 segments and a list of zero or one
        // point draws nothing.
        for (int i = 0; i < voltageSign.size() - 1; i++) {
            List<? extends geometry.Point2> voltageSign2;
            voltageSign2 = this.voltageSign;
            if (voltageSign2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                throw null;
            }

            geometry.Point2 lineStart = voltageSign2.get(i);

            List<? extends geometry.Point2> voltageSign3;
            voltageSign3 = this.voltageSign;
            if (voltageSign3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                throw null;
            }

            shapeRenderer.line(lineStart, voltageSign3.get(i + 1));
        }

        // The circle uses the posX and posY supplied by the caller, whereas the polyline is
        // anchored at the model position.
        shapeRenderer.circle(posX, posY, 21.333334F);
    }

    @Override
    public void initPoints() {
        super.initPoints();
        // Runs after the parent's initPoints and replaces the sign list from the current position
        // on each call.
        voltageSign = createSignPoints();
    }

    @Override
    public List<geometry.Point2> getModifiablePoints() {
        List<geometry.Point2> modifiablePoints = super.getModifiablePoints();

        List<? extends geometry.Point2> voltageSign;
        voltageSign = this.voltageSign;
        if (voltageSign == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }

        // Appends to the list the parent returned, after its points.
        modifiablePoints.addAll((Collection) voltageSign);
        return modifiablePoints;
    }

    /**
     * The x offsets are symmetric from -12.8 to 12.8, with flat ends at y = 0, and the inner
     * points alternate up and down with uneven heights between 4 and 10.666667. The farthest
     * point, (-8.64, -10.666667), is about 13.7 from the position, well inside the 21.333334
     * radius used for the circle.
     */
    private List<geometry.Point2> createSignPoints() {
        ArrayList<geometry.Point2> list = new ArrayList<>();
        geometry.Point2 position = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position, position, -12.8F, 0.0F, list);
        geometry.Point2 position2 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position2, position2, -10.56F, 0.0F, list);
        geometry.Point2 position3 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position3, position3, -8.64F, -10.666667F, list);
        geometry.Point2 position4 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position4, position4, -5.44F, 10.666667F, list);
        geometry.Point2 position5 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position5, position5, -2.24F, -8.0F, list);
        geometry.Point2 position6 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position6, position6, 0.0F, 4.0F, list);
        geometry.Point2 position7 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position7, position7, 2.24F, -5.3333335F, list);
        geometry.Point2 position8 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position8, position8, 5.44F, 8.0F, list);
        geometry.Point2 position9 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position9, position9, 8.64F, -4.0F, list);
        geometry.Point2 position10 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position10, position10, 10.56F, 0.0F, list);
        geometry.Point2 position11 = ((NoiseVoltageModel) mModel).position;
        PointFactory.addOffsetCopyOf(position11, position11, 12.8F, 0.0F, list);
        return list;
    }
}
