/*
 * Draws a pulse voltage source as a circle holding a small square-pulse sign. initPoints builds
 * the sign from the model position once, and drawWaveform traces it as a neutral-colored polyline
 * before drawing the circle at the coordinates it is given. getModifiablePoints appends the sign
 * points to the superclass's points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import app.display.Colors;
import geometry.Point2;
import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.PulseVoltageModel;

public final class PulseVoltageGraphic extends WaveformGraphic<PulseVoltageModel> {
    /**
     * Null until initPoints; drawing or collecting points before then throws.
     */
    private List<? extends Point2> voltageSign;

    // small pulse shape drawn around the source position
    private List<Point2> createSignPoints() {
        PulseVoltageModel pvModel = (PulseVoltageModel)mModel;
        // The position is truncated to int, so (100.7, 50.2) gives i = 100, i2 = 50 and a first
        // point of (92, 46).
        int i = (int) pvModel.position.x;
        int i2 = (int) pvModel.position.y;
        ArrayList arrayList = new ArrayList();
        // Five points, four segments: up at x - 8, across to x - 4, down, then along to x + 8.
        arrayList.add(new Point2((i - 8), (i2 - 4)));
        arrayList.add(new Point2((i - 8), (i2 + 4)));
        arrayList.add(new Point2((i - 4), (i2 + 4)));
        arrayList.add(new Point2((i - 4), (i2 - 4)));
        arrayList.add(new Point2((i + 8), (i2 - 4)));
        return arrayList;
    }

    @Override
    public void drawWaveform(shapes.ShapeRenderer shapeRenderer, int i, int i2) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        List<? extends Point2> list = this.voltageSign;
        if (list != null) {
            int size = list.size() - 1;
            for (int i3 = 0; i3 < size; i3++) {
                shapeRenderer.line(list.get(i3), list.get(i3 + 1));
            }
            // The circle is centered on the passed coordinates, not the model position used for
            // the sign, with radius 21.333334 (about 64/3).
            shapeRenderer.circle(i, i2, 21.333334f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }
    }

    public PulseVoltageGraphic(PulseVoltageModel componentModel) {
        super(componentModel);
        Intrinsics.checkNotNullParameter(componentModel, "model");
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> modifiablePoints = super.getModifiablePoints();
        List<? extends Point2> list = this.voltageSign;
        if (list != null) {
            // Appends in place to the list the superclass returned.
            modifiablePoints.addAll(list);
            return modifiablePoints;
        }
        Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
        throw null;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        // Built after super.initPoints(); the sign is recomputed only here, so it follows the
        // model position as of the last initPoints call.
        voltageSign = createSignPoints();
    }
}
