/*
 * Draws a gyroscope chip as a body that cannot rotate, with two curved rotation arrows, and
 * reports its three outputs and three angular rates as text. initPoints must run before
 * getModifiablePoints or pipelineDrawOutline, because it creates the two arrow point lists those
 * methods read; until then both fields are null. Every arrow point is an offset from one anchor
 * near the model center. The arrows are exposed through getModifiablePoints together with the
 * parent's points, so whatever the caller does to those points also reaches the arrows.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import app.display.NumberFormats;
import graphics.ValueFormatter;
import java.util.ArrayList;
import java.util.List;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.model.circuit.GyroscopeSensorModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class GyroscopeSensorGraphic extends ChipGraphic<GyroscopeSensorModel> {

    /**
     * Outline of the first arrow: 14 points filled in initPoints, where index 1 is the tip,
     * indexes 0 and 2 are the barbs, and indexes 3 through 13 form the curved shaft.
     */
    private List<Point2> arrowOne;
    /**
     * Outline of the second arrow: 17 points with the same layout as arrowOne, with the shaft
     * running from index 3 through 16.
     */
    private List<Point2> arrowTwo;

    @Override
    public String getInfo() {
        // The inherited builder is reused, so it is cleared first; the text then lists Vx, Vy and
        // Vz from terminals 0 to 2, then X, Y and Z from sensorValues 0 to 2, one per line.
        clearStringBuilder();
        stringBuilder.append(getChipName());
        stringBuilder.append("\n");

        stringBuilder.append("Vx = ");
        ValueFormatter.appendValue("V", mModel.terminals[0].current,
                stringBuilder, "\n");
        stringBuilder.append("Vy = ");
        ValueFormatter.appendValue("V", mModel.terminals[1].current,
                stringBuilder, "\n");
        stringBuilder.append("Vz = ");
        ValueFormatter.appendValue("V", mModel.terminals[2].current,
                stringBuilder, "\n");

        stringBuilder.append("X = ");
        ValueFormatter.appendValue("rad/s", mModel.sensorValues[0],
                stringBuilder, "\n");
        stringBuilder.append("Y = ");
        ValueFormatter.appendValue("rad/s", mModel.sensorValues[1],
                stringBuilder, "\n");
        stringBuilder.append("Z = ");
        // The last value is formatted directly instead of through appendValue with a separator, so
        // the returned text has no trailing newline.
        stringBuilder.append(NumberFormats.formatAuto("rad/s", mModel.sensorValues[2]));

        String string = stringBuilder.toString();

        return string;
    }

    public GyroscopeSensorGraphic(GyroscopeSensorModel model) {
        super(model);
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 224;
    }

    @Override
    public int getCornerSize() {
        return 32;
    }

    @Override
    public int getLabelX(int labelIndex) {
        return (int) getModelCenter().x - 16;
    }

    @Override
    public int getLabelY(int labelIndex) {
        // The label sits 128 above the center, which is 16 beyond half of the 224 returned by
        // getHeight.
        return (int) getModelCenter().y - 128;
    }

    @Override
    public int getCollideHeight() {
        return 224;
    }

    @Override
    public int getCollideWidth() {
        // The collision box is 32 wider than the 128 drawn width, while its height matches
        // getHeight.
        return 160;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public void initPoints() {
        // The parent's points are set up first; the arrows are then placed relative to the model
        // center.
        super.initPoints();

        Point2 center = getModelCenter();
        // Every arrow point below is an offset from this anchor, so changing it moves both arrows
        // together.
        Point2 origin = PointFactory.copyOffset(center, center, -5.3333335f, 0.0f);

        //region rotation arrows
        // 1st arm
        arrowOne = new ArrayList<>();
        // Index 0 is the first barb, at (+5,+22) from the anchor.
        Point2 star = new Point2(origin);
        star.offset(5, 22);
        arrowOne.add(star);
        // Index 1 is the tip at (+15,+19) and index 2 is the second barb at (+13,+30); the later
        // points trace the shaft around the negative x side of the anchor to the end at (+13,-24).
        PointFactory.addOffsetCopy(origin, 15.0f, 19.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, 13.0f, 30.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, 3.0f, 31.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, 1.0f, 32.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, -5.0f, 31.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, -12.0f, 22.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, -17.0f, 7.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, -17.0f, -9.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, -14.0f, -24.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, -5.0f, -35.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, 0.0f, -37.0f, arrowOne);
        PointFactory.addOffsetCopy(origin, 7.0f, -33.0f, arrowOne);
        Point2 end = new Point2(origin);
        end.offset(13.0f, -24.0f);
        arrowOne.add(end);
        // 2nd arm
        arrowTwo = new ArrayList<>();
        // Index 0 is a barb at (-33,-14), index 1 at (-22,-17) is the tip and index 2 at (-26,-7)
        // is the other barb; the shaft loops through the positive y side and ends at (-9,-19).
        Point2 square = new Point2(origin);
        square.offset(-33, -14);

        arrowTwo.add(square);
        PointFactory.addOffsetCopy(origin, -22.0f, -17.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -26.0f, -7.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -33.0f, -6.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -34.0f, -2.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -31.0f, 4.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -22.0f, 11.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -8.0f, 15.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 8.0f, 15.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 23.0f, 10.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 31.0f, 4.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 33.0f, -2.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 30.0f, -8.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 22.0f, -15.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 12.0f, -19.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, 0.0f, -20.0f, arrowTwo);
        PointFactory.addOffsetCopy(origin, -9.0f, -19.0f, arrowTwo);

        //endregion
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // A new list is returned, so adding to it or removing from it leaves the arrow lists
        // unchanged, but its points are the same objects the arrows are drawn with; this throws if
        // initPoints has not run.
        List<Point2> pts =  new ArrayList<>(super.getModifiablePoints());
        pts.addAll(arrowOne);
        pts.addAll(arrowTwo);
        return pts;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer g2d) {
        // The parent outline is drawn first; each arrowhead is then two strokes from tip index 1
        // to barbs 0 and 2, and the shaft joins the tip to index 3 and steps through consecutive
        // points to the last index.
        super.pipelineDrawOutline(g2d);
        //first arm
        g2d.drawLine(arrowOne.get(0),arrowOne.get(1));
        g2d.drawLine(arrowOne.get(2),arrowOne.get(1));
        g2d.drawLine(arrowOne.get(1),arrowOne.get(3));
        g2d.drawLine(arrowOne.get(3),arrowOne.get(4));
        g2d.drawLine(arrowOne.get(4),arrowOne.get(5));
        g2d.drawLine(arrowOne.get(5),arrowOne.get(6));
        g2d.drawLine(arrowOne.get(6),arrowOne.get(7));
        g2d.drawLine(arrowOne.get(7),arrowOne.get(8));
        g2d.drawLine(arrowOne.get(8),arrowOne.get(9));
        g2d.drawLine(arrowOne.get(9),arrowOne.get(10));
        g2d.drawLine(arrowOne.get(10),arrowOne.get(11));
        g2d.drawLine(arrowOne.get(11),arrowOne.get(12));
        g2d.drawLine(arrowOne.get(12),arrowOne.get(13));

             //second arm
        g2d.drawLine(arrowTwo.get(0),arrowTwo.get(1));
        // The second arrow goes one index further, to 16, matching its 17 points; any point added
        // in initPoints needs a matching drawLine here.
        g2d.drawLine(arrowTwo.get(2),arrowTwo.get(1));
        g2d.drawLine(arrowTwo.get(1),arrowTwo.get(3));
        g2d.drawLine(arrowTwo.get(3),arrowTwo.get(4));
        g2d.drawLine(arrowTwo.get(4),arrowTwo.get(5));
        g2d.drawLine(arrowTwo.get(5),arrowTwo.get(6));
        g2d.drawLine(arrowTwo.get(6),arrowTwo.get(7));
        g2d.drawLine(arrowTwo.get(7),arrowTwo.get(8));
        g2d.drawLine(arrowTwo.get(8),arrowTwo.get(9));
        g2d.drawLine(arrowTwo.get(9),arrowTwo.get(10));
        g2d.drawLine(arrowTwo.get(10),arrowTwo.get(11));
        g2d.drawLine(arrowTwo.get(11),arrowTwo.get(12));
        g2d.drawLine(arrowTwo.get(12),arrowTwo.get(13));
        g2d.drawLine(arrowTwo.get(13),arrowTwo.get(14));
        g2d.drawLine(arrowTwo.get(14),arrowTwo.get(15));
        g2d.drawLine(arrowTwo.get(15),arrowTwo.get(16));


    }

}
