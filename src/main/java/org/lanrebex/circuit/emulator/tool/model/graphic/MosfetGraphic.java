/*
 * Draws a MOSFET symbol and builds its info text from a MosfetModel. initPoints places the lead,
 * plate, back-path, arrow and diode points as offsets from the model center, and MOSFET_N or not
 * decides where the back path starts and which way the arrow points. The outline, current and
 * modifiable-point methods all read those lists, so initPoints must run before any of them.
 * pipelineDrawOutline colors each part by the voltage of terminal 0, 1 or 2. pipelineDrawCurrent
 * moves dots along the drain path and two diode paths, whose counters updateCurrent advances.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.Point2;
import graphics.Color2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.MosfetModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;

public class MosfetGraphic<T extends MosfetModel> extends BaseComponentGraphic<T> {
    private List<Point2> leads;
    private List<Point2> frontPlate;
    private List<Point2> backPlates;
    private List<Point2> backPath;
    private List<Point2> arrow;
    /**
     * Point where the two diode current paths meet; it sits at offset (32, 0), the same spot as
     * backPath's middle point, but it is a separate object.
     */
    private Point2 diode;
    /**
     * Dot positions for the two diode paths, advanced in updateCurrent and read in
     * pipelineDrawCurrent, kept apart from the base class mCurrentCount used for the drain path.
     */
    private double diodeOneCurrentCount, diodeTwoCurrentCount;

    public MosfetGraphic(T mosfet) {
        super(mosfet);
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    @Override
    public int getScopeWidth() {
        return 64;
    }

    @Override
    public int getCollideHeight() {
        return 96;
    }

    @Override
    public int getScopeHeight() {
        return 96;
    }

    @Override
    public int getLabelX(int labelWidth) {
        // getWidth() * 2 is done before the division by 3, so the integer rounding is smaller;
        // e.g. center x 100, width 48, labelWidth 20 gives 100 - 32 - 10 = 58.
        return (int) getModelCenter().x - getWidth() * 2 / 3 - labelWidth / 2;
    }

    @Override
    public int getLabelY(int labelHeight) {
        return (int) (getModelCenter().y - getHeight() * 2 / 3 + labelHeight / 2);
    }

    @Override
    public String getInfo() {
        clearStringBuilder();

        stringBuilder.append(resourceResolver.formatValue(mModel.getComponentType(), null)).append("\n");
        // MOSFET_N reports the drain current as "Ids", any other type as "Isd", matching the
        // swapped Vds/Vsd label below.
        stringBuilder.append(mModel.getComponentType() == ComponentType.MOSFET_N ? "Ids = " : "Isd = ");

        PointFactory.appendFormatted("A", mModel.drainCurrent, stringBuilder, "\n");

        double baseCurrent = -mModel.terminals[0].voltage;
        stringBuilder.append("Ib = ");
        PointFactory.appendFormatted("A", baseCurrent, stringBuilder, "\n");

        // Gate terminal 0 is measured against terminal 2 for MOSFET_P and terminal 1 otherwise;
        // e.g. terminal 0 at 5 V and terminal 1 at 1 V gives Vgs = 4 V for an N part.
        double gateVoltage = mModel.getVoltage2(0) - mModel.getVoltage2(mModel.getComponentType() == ComponentType.MOSFET_P ? 2 : 1);
        stringBuilder
                .append("Vgs = ")
                .append(NumberFormats.format2Unit("V", gateVoltage))
                .append("\n")
                .append(mModel.getComponentType() == ComponentType.MOSFET_N ? "Vds = " : "Vsd = ")
                .append(NumberFormats.format2Unit("V", mModel.getElectricValue())).append("\n")
                .append("P = " + NumberFormats.format2Unit("W", mModel.getPower())).append("\n");

        return stringBuilder.toString();
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Presizes the list to hold every point: 3 leads + 2 front plate + 6 back plate + 3 arrow
        // + 3 back path + 1 diode = 18.
        int size = leads.size();
        size += frontPlate.size();
        size += backPlates.size();
        size += arrow.size();
        size += backPath.size();
        size++;

        // The order leads, front plate, back plates, arrow, back path, diode is fixed here; the
        // list holds the same point objects the draw methods use.
        List<Point2> points = new ArrayList<>(size);
        points.addAll(leads);
        points.addAll(frontPlate);
        points.addAll(backPlates);
        points.addAll(arrow);
        points.addAll(backPath);

        points.add(diode);

        return points;
    }

    @Override
    public void initPoints() {
        boolean isN = mModel.getComponentType() == ComponentType.MOSFET_N;

        //leads
        leads = new ArrayList<>(3);
        // Lead 0 stops at x - 8, where the front plate stands; leads 1 and 2 stop 32 above and
        // below the center.
        leads.add(new Point2(getModelCenter()).add(-8, 0));
        leads.add(new Point2(getModelCenter()).add(0, -32));
        leads.add(new Point2(getModelCenter()).add(0, 32));

        //front plate
        frontPlate = new ArrayList<>(2);
        frontPlate.add(new Point2(getModelCenter()).add(-8, -16));
        frontPlate.add(new Point2(getModelCenter()).add(-8, 16));

        //back plates
        backPlates = new ArrayList<>(6);
        // Stored as pairs (0,1), (2,3), (4,5), each drawn as one vertical segment: y -21 to -42,
        // +10 to -10, and +21 to +42.
        backPlates.add(new Point2(getModelCenter()).add(0, -21));
        backPlates.add(new Point2(getModelCenter()).add(0, -42));
        backPlates.add(new Point2(getModelCenter()).add(0, 10));
        backPlates.add(new Point2(getModelCenter()).add(0, -10));
        backPlates.add(new Point2(getModelCenter()).add(0, 21));
        backPlates.add(new Point2(getModelCenter()).add(0, 42));

        //back path
        backPath = new ArrayList<>(3);
        // The back path runs from the top lead height (-32) for MOSFET_N or the bottom (+32)
        // otherwise, across to (32, 0) and back to the center.
        if (isN) backPath.add(new Point2(getModelCenter()).add(32, -32));
        else backPath.add(new Point2(getModelCenter()).add(32, 32));
        backPath.add(new Point2(getModelCenter()).add(32, 0));
        backPath.add(new Point2(getModelCenter()));

        //arrow
        arrow = new ArrayList<>(3);
        // Both arrows share tails at (16, ±6); the N tip at x 5 points toward the center, the
        // other tip at x 25.6 points away from it.
        if (isN) {
            arrow.add(new Point2(getModelCenter()).add(16, 6));
            arrow.add(new Point2(getModelCenter()).add(5, 0));
            arrow.add(new Point2(getModelCenter()).add(16, -6));
        } else {
            arrow.add(new Point2(getModelCenter()).add(16, 6));
            arrow.add(new Point2(getModelCenter()).add(25.6f, 0));
            arrow.add(new Point2(getModelCenter()).add(16, -6));
        }

        diode = new Point2(getModelCenter()).add(32, 0);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // Terminal 2's color serves its lead, the lower back plate and the lower end of the middle
        // plate.
        Color2 baseColor = getVoltageColor(mModel.getVoltage2(2));
        setVoltageColor(shapeRenderer, baseColor);
        shapeRenderer.drawLine(mModel.terminals[2].point, leads.get(2));

        shapeRenderer.drawLine(backPlates.get(4), backPlates.get(5));
        Color2 topColor = getVoltageColor(mModel.getVoltage2(1));
        // The middle plate is a gradient from terminal 2's color at y + 10 to terminal 1's color
        // at y - 10.
        shapeRenderer.line(backPlates.get(2).x, backPlates.get(2).y, backPlates.get(3).x, backPlates.get(3).y, baseColor, topColor);

        setVoltageColor(shapeRenderer, topColor);
        shapeRenderer.drawLine(mModel.terminals[1].point, leads.get(1));
        shapeRenderer.drawLine(backPlates.get(0), backPlates.get(1));

        // Joins consecutive back-path points, giving size - 1 segments (two for three points).
        for (int i = 0, size = backPath.size() - 1; i < size; i++)
            shapeRenderer.drawLine(backPath.get(i), backPath.get(i + 1));

        shapeRenderer.drawLine(arrow.get(0), arrow.get(1));
        shapeRenderer.drawLine(arrow.get(1), arrow.get(2));

        // Terminal 0's color is kept for its own lead and the front plate, drawn last.
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(0)));
        shapeRenderer.drawLine(mModel.terminals[0].point, leads.get(0));
        shapeRenderer.drawLine(frontPlate.get(0), frontPlate.get(1));
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Drain current follows terminal 2, lead 2, lead 1, terminal 1, and all three segments
        // share mCurrentCount so the dots stay in step.
        drawCurrent(batch, mModel.terminals[2].point, leads.get(2), mModel.drainCurrent, mCurrentCount);
        drawCurrent(batch, leads.get(2), leads.get(1), mModel.drainCurrent, mCurrentCount);
        drawCurrent(batch, leads.get(1), mModel.terminals[1].point, mModel.drainCurrent, mCurrentCount);
        drawCurrent(batch, mModel.terminals[2].point, diode, mModel.sourceCurrent, diodeOneCurrentCount);
        // The second diode segment is given the negated counter.
        drawCurrent(batch, diode, mModel.terminals[1].point, mModel.gateCurrent, -diodeTwoCurrentCount);
    }

    @Override
    public void updateCurrent() {
        // The base class updates mCurrentCount first; the two diode counters are then each
        // advanced by their own current.
        super.updateCurrent();

        diodeOneCurrentCount = updateDotCount(mModel.sourceCurrent, diodeOneCurrentCount);
        diodeTwoCurrentCount = updateDotCount(mModel.gateCurrent, diodeTwoCurrentCount);
    }
}
