/*
 * Draws a demultiplexer chip as the base chip outline plus the letters D, E, M, U and X, stacked
 * along the y axis from D at the largest offsets down to X. Each letter is built from points at
 * fixed offsets from the model center. initPoints must run before pipelineDrawOutline or
 * getModifiablePoints, since both read the lists it fills. Each list after the first is started by
 * a call that also appends one last point to the previous letter.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.DemultiplexerModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class DemultiplexerGraphic extends ChipGraphic<DemultiplexerModel> {
    private List<Point2> dLetter;
    private List<Point2> eLetter;
    private List<Point2> mLetter;
    private List<Point2> uLetter;
    private List<Point2> xLetter;

    @Override
    public void initPoints() {
        super.initPoints();

        // D runs from (-10,60) around a curved right side to (-10,86), and the (-10,60) appended
        // on the eLetter line brings it back to its start, so it is drawn as one closed path.
        dLetter = new ArrayList<>();
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -10, 60, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 0, 60, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 5, 62, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 8, 64, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 10, 67, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 11, 73, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 10, 79, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 8, 82, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 5, 85, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 0, 86, dLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -10, 86, dLetter);

        // closes the previous letter and starts the list for the next one
        eLetter = ValueFormatter.createPointList(getModelCenter(), getModelCenter(), -10, 60, dLetter);
        // E ends with 6 points, the last added on the mLetter line: bars at y 23, 37 and 51 as
        // index pairs 0-1, 2-3 and 4-5. The points zigzag, so it is drawn as pairs rather than as
        // a path.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -10, 23, eLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 10, 23, eLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -10, 37, eLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 10, 37, eLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -10, 51, eLetter);

        mLetter = ValueFormatter.createPointList(getModelCenter(), getModelCenter(), 10, 51, eLetter);
        // M is a 5-point path: up the left leg to (-9,16), down to (0,-8), up to (9,16), then down
        // to (9,-12), which is added on the next line.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -9, -12, mLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -9, 16, mLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 0, -8, mLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 9, 16, mLetter);

        uLetter = ValueFormatter.createPointList(getModelCenter(), getModelCenter(), 9, -12, mLetter);
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -9, -21, uLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -9, -37, uLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -6, -41, uLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 0, -43, uLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 6, -41, uLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 9, -37, uLetter);

        xLetter = ValueFormatter.createPointList(getModelCenter(), getModelCenter(), 9, -21, uLetter);
        // X gets no closing point since no letter follows; its 4 points are the ends of its two
        // diagonals.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -9, -52, xLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 9, -76, xLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), -9, -76, xLetter);
        GeometryUtils.addPoint(getModelCenter(), getModelCenter(), 9, -52, xLetter);
    }

    public DemultiplexerGraphic(DemultiplexerModel model) {
        super(model);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);

        // Path letters draw size-1 segments between neighbouring points; a list with fewer than
        // two points draws nothing.
        final int xm = mLetter.size() - 1;

        for(int i = 0; i < xm; ++i) {
            shapeRenderer.drawLine(mLetter.get(i), mLetter.get(i+1));
        }

        final int xu = uLetter.size() - 1;
        for(int i = 0; i < xu; ++i) {
            shapeRenderer.drawLine(uLetter.get(i), uLetter.get(i+1));
        }

        shapeRenderer.drawLine(xLetter.get(0), xLetter.get(1));
        shapeRenderer.drawLine(xLetter.get(2), xLetter.get(3));

        shapeRenderer.drawLine(eLetter.get(0), eLetter.get(1));
        shapeRenderer.drawLine(eLetter.get(2), eLetter.get(3));
        shapeRenderer.drawLine(eLetter.get(4), eLetter.get(5));
        // The E's spine joins the left ends of the bottom and top bars, at x = -10.
        shapeRenderer.drawLine(eLetter.get(0), eLetter.get(4));

        final int xd = dLetter.size() - 1;

        for(int i = 0; i < xd; ++i) {
            shapeRenderer.drawLine(dLetter.get(i), dLetter.get(i+1));
        }
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    /**
     * The collision box is 32 larger than the drawn size in each direction, e.g. 160 = 128 + 32.
     */
    @Override
    public int getCollideWidth() {
        return 160;
    }

    @Override
    public int getCollideHeight() {
        return 256;
    }

    /**
     * Fixed offset that ignores labelWidth: 96 from center is 32 beyond the 64 half-width of the
     * body.
     */
    @Override
    public int getLabelX(int labelWidth) {
        return (int) getModelCenter().x - 96;
    }

    @Override
    public int getLabelY(int labelHeight) {
        return (int) getModelCenter().y - 160;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Copying into a new ArrayList leaves the superclass's returned list unchanged.
        List<Point2> list = new ArrayList<>(super.getModifiablePoints());
        list.addAll(dLetter);
        list.addAll(eLetter);
        list.addAll(mLetter);
        list.addAll(uLetter);
        list.addAll(xLetter);
        return list;
    }
}
