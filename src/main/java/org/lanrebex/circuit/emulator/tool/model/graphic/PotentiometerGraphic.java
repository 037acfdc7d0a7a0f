/*
 * Draws a three-terminal potentiometer around the model centre, as either an IEC rectangle or a
 * zigzag, with a wiper arrow whose horizontal offset follows the model's ratio. initPoints builds
 * unrotated geometry, and computeArrowPosition rebuilds and rotates only the arrow and its centre
 * point. The constructor registers this graphic as the model's attribute listener, so a ratio
 * change moves the arrow; dispose removes that link. Drawing colours each lead and body segment by
 * terminal voltage, writes the two resistances as labels, and animates current dots from each
 * terminal to the arrow centre.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import attribute.PotentiometerRatio;
import graphics.Color2;
import graphics.ValueFormatter;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.GeometryUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.PotModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import app.resource.AttributeListener;
import shapes.ShapeRenderer;

public final class PotentiometerGraphic extends BaseComponentGraphic<PotModel>
        implements AttributeListener {

    /**
     * Index 0 is the first end lead, 1 the second end lead and 2 the wiper lead; the outline and
     * wiper wire drawing read all three by index.
     */
    private List<Point2> leads;
    /**
     * Tip, shaft end and the two head wings; computeArrowPosition overwrites indices 0 to 3 in
     * place, so the list must keep at least four entries.
     */
    private List<Point2> arrow;
    private List<Point2> body;
    /**
     * Point on the body's mid-height under the arrow, used as the common end of all three
     * current-dot paths.
     */
    private Point2 arrowCenter;

    /**
     * Created by initLabelAttribute and reused to format both resistance labels, so it must exist
     * before pipelineDrawValue runs.
     */
    private LabelAttribute tmpEditAttribute;
    /**
     * Dot animation phases for terminals 0 and 1; the wiper uses the inherited mCurrentCount.
     */
    private double leftCurrentCount;
    private double rightCurrentCount;

    /**
     * Create potentiometer class and initiate it
     *
     * @param model model
     */
    public PotentiometerGraphic(final PotModel model) {
        super(model);
        model.attributeListener = this;
        // arrow must already hold four points here, because computeArrowPosition only replaces
        // entries by index.
        computeArrowPosition(model.ratio);
    }

    @Override
    public void initPoints() {
        body = new ArrayList<>();
        // Both shapes span x from -32 to +32 so they meet the end leads, and y from 20 to 44 with
        // 32 as the middle.
        if (iecSymbol) {
            // rectangle between the two leads
            Point2 corner = GeometryUtils.copy(getModelCenter(), getModelCenter());
            // Corners go right-top, left-top, left-bottom, right-bottom; pipelineDrawOutline
            // relies on this order to shade the left edge in the first lead's colour and the right
            // edge in the second's.
            corner.add(32.0f, 20.0f);
            body.add(corner);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                    -32.0f, 20.0f, body);
            corner = GeometryUtils.copy(getModelCenter(), getModelCenter());
            corner.add(-32.0f, 44.0f);
            body.add(corner);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                    32.0f, 44.0f, body);
        } else {
            // zigzag between the two leads
            Point2 point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            // Eight points alternate between y 20 and 44, starting and ending at y 32 where the
            // end leads attach.
            point.add(-32.0f, 32.0f);
            body.add(point);
            point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            point.add(-24.0f, 20.0f);
            body.add(point);
            point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            point.add(-16.0f, 44.0f);
            body.add(point);
            point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            point.add(-4.0f, 20.0f);
            body.add(point);
            GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                    4.0f, 44.0f, body);
            point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            point.add(16.0f, 20.0f);
            body.add(point);
            point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            point.add(24.0f, 44.0f);
            body.add(point);
            point = GeometryUtils.copy(getModelCenter(), getModelCenter());
            point.add(32.0f, 32.0f);
            body.add(point);
        }

        leads = new ArrayList<>();
        PointFactory.addOffset(getModelCenter(), getModelCenter(),
                -32.0f, 32.0f, leads);
        GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                32.0f, 32.0f, leads);
        // adds the wiper lead and starts a new list for the arrow
        arrow = ValueFormatter.addOffsetAndNewList(getModelCenter(),
                getModelCenter(),
                0.0f,
                -48.0f, leads);

        // The arrow offsets built here are placeholders at ratio 0.5 (dx 0); computeArrowPosition
        // replaces them.
        PointFactory.addOffset(getModelCenter(), getModelCenter(),
                0.0f, 16.0f, arrow);

        GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                0.0f, -32.0f, arrow);

        GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                -16.0f, 0.0f, arrow);

        GeometryUtils.addOffset(getModelCenter(), getModelCenter(),
                16.0f, 0.0f, arrow);

        arrowCenter = PointFactory.offset(getModelCenter(), getModelCenter(),
                0.0f, 32.0f);
    }

    /**
     * Rebuilds the arrow from the model centre rather than from its current points, so the
     * rotation is applied exactly once per call.
     */
    private void computeArrowPosition(final float ratio) {
        // dx maps ratio 0..1 to -24..+24 pixels; for example ratio 0.75 gives (0.25 * 1.5 * 32) =
        // 12, and ratio 0.5 centres the arrow.
        final float dx = (ratio - 0.5f) * 1.5f * 32;
        final Point2 left = GeometryUtils.copy(getModelCenter(), getModelCenter());
        left.add(-16.0f + dx, 0.0f);
        arrow.set(2, left);
        final Point2 right = GeometryUtils.copy(getModelCenter(), getModelCenter());
        right.add(dx + 16.0f, 0.0f);
        arrow.set(3, right);

        arrow.set(1, PointFactory.offset(getModelCenter(), getModelCenter(),
                dx, -32.0f));

        final Point2 tip = GeometryUtils.copy(getModelCenter(), getModelCenter());
        tip.add(dx, 16.0f);
        arrow.set(0, tip);

        arrowCenter = new Point2(getModelCenter());
        arrowCenter.add(dx, 32.0f);
        // arrowCenter is wrapped in a one-element list so the same rotation helper can rotate it
        // along with the arrow.
        rotateVectors(mModel.angle, arrow);
        rotateVectors(mModel.angle, CollectionsKt.listOf(arrowCenter));
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        // Kept in a field because pipelineDrawValue reuses this attribute to format its values.
        tmpEditAttribute = new EditableLabelAttribute();
        return tmpEditAttribute;
    }

    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        // Voltage colours for the first end, second end and wiper terminals; segments blend
        // between them.
        final Color2 c1 = getVoltageColor(mModel.getVoltage2(0));
        final Color2 c2 = getVoltageColor(mModel.getVoltage2(1));
        final Color2 cw = getVoltageColor(mModel.getVoltage2(2));

        setVoltageColor(shapeRenderer, c1);
        shapeRenderer.line(mModel.terminals[0].position, leads.get(0));

        setVoltageColor(shapeRenderer, c2);
        shapeRenderer.line(mModel.terminals[1].position, leads.get(1));

        // Each rectangle edge goes from the colour at its start corner to the colour at its end
        // corner, so the left side takes the first lead's colour, the right side the second's, and
        // the top and bottom edges blend between them.
        if (iecSymbol) {
            shapeRenderer.line(body.get(0).x, body.get(0).y,
                    body.get(1).x, body.get(1).y, c2, c1);
            shapeRenderer.line(body.get(1).x, body.get(1).y,
                    body.get(2).x, body.get(2).y, c1, c1);
            shapeRenderer.line(body.get(2).x, body.get(2).y,
                    body.get(3).x, body.get(3).y, c1, c2);
            shapeRenderer.line(body.get(3).x, body.get(3).y,
                    body.get(0).x, body.get(0).y, c2, c2);
        } else {
            // With eight zigzag points, count is 7 and count/2 is 3: segments 0 and 1 use c1,
            // segment 2 blends c1 to cw, segments 3 and 4 use cw, and segments 5 and 6 use c2.
            final int count = body.size() - 1;
            for (int i = 0; i < count; i++) {
                Color2 colorLeft;
                Color2 colorRight;

                // segments near the first lead, the wiper and the second lead
                if (i <= count / 2 - 2) {
                    colorLeft = c1;
                    colorRight = c1;
                } else if (i <= count / 2 - 1) {
                    colorLeft = c1;
                    colorRight = cw;
                } else if (i <= count / 2 + 1 && i >= count / 2) {
                    colorLeft = cw;
                    colorRight = cw;
                } else if (i >= count / 2 + 2) {
                    colorLeft = c2;
                    colorRight = c2;
                } else if (i < count / 2 + 1) {
                    continue;
                } else {
                    colorLeft = cw;
                    colorRight = c2;
                }

                shapeRenderer.line(body.get(i).x, body.get(i).y,
                        body.get(i + 1).x, body.get(i + 1).y, colorLeft,
                        colorRight);
            }
        }

        setVoltageColor(shapeRenderer, cw);

        // middle wire
        shapeRenderer.line(arrow.get(0), arrow.get(1));
        // The two wings from the tip form the arrowhead pointing into the body.
        shapeRenderer.line(arrow.get(0), arrow.get(2));
        shapeRenderer.line(arrow.get(0), arrow.get(3));
        // Joins the shaft end to the wiper lead, then that lead to the wiper terminal.
        shapeRenderer.line(arrow.get(1), leads.get(2));
        shapeRenderer.line(mModel.terminals[2].position, leads.get(2));
    }

    @Override
    public void pipelineDrawValue(Batch batch, BitmapFont font,
            LabelAttribute attribute) {
        // Reads resistances from the model on every draw, so labels track values without a
        // listener.
        tmpEditAttribute.value = ((PotModel) getModel()).topResistance;
        String value = formatLabelValue(tmpEditAttribute);
        glyphLayout.setText(font, value);
        int labelWidth = (int) glyphLayout.width;
        int labelHeight = (int) glyphLayout.height;
        // At angle 0 with centre x 100 and a 40-pixel label, the top label starts at 28 and ends
        // 32 pixels left of the centre, and the bottom label starts at 132.
        int labelX = getValueLabelX(labelWidth, false);
        int labelY = getValueLabelY(labelHeight, false);
        pipelineDrawValue(batch, font, labelX, labelY, labelWidth, labelHeight,
                value);

        tmpEditAttribute.value = ((PotModel) getModel()).bottomResistance;
        value = formatLabelValue(tmpEditAttribute);
        glyphLayout.setText(font, value);
        labelWidth = (int) glyphLayout.width;
        labelHeight = (int) glyphLayout.height;
        labelX = getValueLabelX(labelWidth, true);
        labelY = getValueLabelY(labelHeight, true);
        pipelineDrawValue(batch, font, labelX, labelY, labelWidth, labelHeight,
                value);
    }

    /**
     * Picks the x position of one resistance label for angles 0, 90 and 180; any other angle falls
     * back to centre plus 64.
     */
    private int getValueLabelX(final int labelW, final boolean bottom) {
        final int angle = ((PotModel) mModel).angle;
        if (bottom) {
            if (angle == 0) {
                return (int) (getModelCenter().x + 32);
            } else if (angle == 90) {
                return (int) (getModelCenter().x);
            } else if (angle == 180) {
                return (int) (getModelCenter().x - labelW - 32);
            }
            return (int) (getModelCenter().x + 64);
        }
        if (angle == 0) {
            return (int) (getModelCenter().x - labelW - 32);
        } else if (angle == 90) {
            return (int) (getModelCenter().x);
        } else if (angle == 180) {
            return (int) (getModelCenter().x + 32);
        }
        return (int) (getModelCenter().x + 64);
    }

    /**
     * Picks the y position in the same way; at angles 0 and 180 both labels share y, and at 90 and
     * the fallback they are stacked above and below.
     */
    private int getValueLabelY(final int labelH, final boolean bottom) {
        final int angle = ((PotModel) mModel).angle;
        if (bottom) {
            if (angle == 0) {
                return (int) (getModelCenter().y
                        + 70.4);
            } else if (angle == 90) {
                return (int) (getModelCenter().y + 64);
            } else if (angle == 180) {
                return (int) (getModelCenter().y
                        - 70.4);
            }
            return (int) (getModelCenter().y - labelH - 32);
        }
        if (angle == 0) {
            return (int) (getModelCenter().y
                    + 70.4);
        } else if (angle == 90) {
            return (int) (getModelCenter().y - labelH - 32);
        } else if (angle == 180) {
            return (int) (getModelCenter().y
                    - 70.4);
        }
        return (int) (getModelCenter().y + 64);
    }

    @Override
    public int getLabelX(final int labelW) {
        // A 20-pixel label is placed 42 pixels left of the centre.
        return (int) (getModelCenter().x
                - labelW * 2.1);
    }

    @Override
    public String getInfo() {
        // The shared builder is cleared first so text from an earlier call does not carry over.
        clearStringBuilder();
        StringBuilder b = stringBuilder;
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.POTENTIOMETER, null, b, "\n");
        b.append("Vd").append(" = ");
        b.append(NumberFormats.format2Unit("V", Math.abs(mModel.getElectricValue())));
        b.append("\n");

        b.append("R1 = ");
        ValueFormatter.appendValue("\u03a9", ((PotModel) mModel).topResistance, b, "\n");
        b.append("R2 = ");
        ValueFormatter.appendValue("\u03a9", ((PotModel) mModel).bottomResistance, b, "\n");

        // I1 and I2 show the absolute values of the voltage fields on terminals 0 and 1, labelled
        // in amperes; the last line has no trailing newline.
        b.append("I1 = ").append(
                NumberFormats.format2Unit("A", Math.abs(((PotModel) mModel).terminals[0].voltage))).append(
                "\n");
        b.append("I2 = ").append(
                NumberFormats.format2Unit("A", Math.abs(((PotModel) mModel).terminals[1].voltage)));
        return stringBuilder.toString();
    }

    @Override
    public void dispose() {
        // Detaches the listener set in the constructor so later attribute changes no longer reach
        // this graphic.
        mModel.attributeListener = null;
    }

    @Override
    public void setIECSymbols(final boolean enable) {
        super.setIECSymbols(enable);
        // Rebuilding the points discards the rotated, ratio-specific arrow, so rotation and the
        // arrow position must be reapplied afterwards in this order.
        initPoints();
        initPointsRotation();

        // re-compute arrow position
        computeArrowPosition(((PotModel) getModel()).ratio);
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getCollideWidth() {
        return 128;
    }

    @Override
    public int getScopeWidth() {
        return 128;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The capacity fits all four parts exactly; the list is new, but it holds the same point
        // objects this graphic draws.
        final List<Point2> points = new ArrayList<>(leads.size() + body.size()
                + arrow.size() + 1);
        points.addAll(leads);
        points.addAll(body);
        points.addAll(arrow);
        points.add(arrowCenter);
        return points;
    }

    @Override
    public void pipelineDrawCurrent(final Batch batch) {
        // All three paths end at arrowCenter, so the dots move with the wiper position.
        drawCurrent(batch, mModel.terminals[2].position, arrowCenter,
                mModel.terminals[2].voltage, mCurrentCount);
        drawCurrent(batch, mModel.terminals[0].position, arrowCenter,
                mModel.terminals[0].voltage, leftCurrentCount);
        drawCurrent(batch, mModel.terminals[1].position, arrowCenter,
                mModel.terminals[1].voltage, rightCurrentCount);
    }

    @Override
    public void updateCurrent() {
        // Each counter advances from its own terminal's value, and pipelineDrawCurrent uses the
        // same pairing.
        mCurrentCount = updateDotCount(mModel.terminals[2].voltage, mCurrentCount);
        leftCurrentCount = updateDotCount(mModel.terminals[0].voltage,
                leftCurrentCount);
        rightCurrentCount = updateDotCount(mModel.terminals[1].voltage,
                rightCurrentCount);
    }

    @Override
    public void onAttributeChanged(LabelAttribute newAttribute) {
        // Only ratio changes move the geometry; other attributes are ignored here.
        if (newAttribute instanceof PotentiometerRatio) {
            computeArrowPosition((float) newAttribute.value);
        }
    }

}
