/*
 * Adds a triangle-wave symbol to the shared waveform graphic: initPoints builds a four-point
 * zigzag around the model position after the base points, and drawWaveform strokes it inside a
 * circle. The sign points also join the modifiable points so they follow edits to the component.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import geometry.Point2;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriangleVoltageModel;

public final class TriangleVoltageGraphic extends WaveformGraphic<TriangleVoltageModel> {

    private List<? extends Point2> voltageSign;

    // Polyline of the triangle wave symbol around the model position
    private List<Point2> createSignPoints() {
        // Position is truncated to integers, so the zigzag runs from x-12 to x+12 with peaks at
        // y+8 and y-8.
        final int x = (int) mModel.position.x;
        final int y = (int) mModel.position.y;
        final List<Point2> ts = new ArrayList<>();
        ts.add(new Point2(x - 12, y));
        ts.add(new Point2(x - 4, y + 8));
        ts.add(new Point2(x + 4, y - 8));
        ts.add(new Point2(x + 12, y));
        return ts;
    }

    @Override
    public void drawWaveform(ShapeRenderer shapeRenderer, int x, int y) {
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        // Segments join consecutive points, giving size - 1 lines, three for the four sign points.
        for (int i = 0, step = voltageSign.size() - 1; i < step; ++i) {
            shapeRenderer.line(voltageSign.get(i), voltageSign.get(i + 1));
        }
        shapeRenderer.circle(x, y, 21.333334f);
    }

    public TriangleVoltageGraphic(TriangleVoltageModel model) {
        super(model);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // voltageSign is set in initPoints and is null before it runs, so initPoints must come
        // first.
        List<Point2> modifiablePoints = super.getModifiablePoints();
        modifiablePoints.addAll(voltageSign);
        return modifiablePoints;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        voltageSign = createSignPoints();
    }
}
