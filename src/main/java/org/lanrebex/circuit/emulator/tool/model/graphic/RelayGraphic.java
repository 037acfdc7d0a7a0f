/*
 * Draws a single-pole double-throw relay: three coil circles, five lead points and a switch arm
 * whose tip slides with the model's contact position. initPoints must run before any draw call,
 * since it fills the coil and lead lists and sets arcAngle; rotate recomputes arcAngle after the
 * base rotation. updateCurrent advances the dot counters that pipelineDrawCurrent reads, and
 * pipelineDrawOutline recomputes the arm tip in place before drawing it. Terminal 0 is the switch
 * common, terminals 1 and 2 its contacts, and terminals 3 and 4 the coil ends.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.RelayModel;
import app.display.GraphicsUtils;
import app.display.NumberFormats;
import geometry.GeometryUtils;

public final class RelayGraphic extends BaseComponentGraphic<RelayModel> {
    /**
     * Five lead points: index 0 is the switch pivot, 1 and 2 the contact ends, 3 joins terminal 4
     * and 4 joins terminal 3.
     */
    private List<Point2> leads;
    /**
     * Centres of the three coil circles, in the layout at y offsets +21, 0 and -21.
     */
    private List<Point2> coil;
    /**
     * Reused tip of the switch arm; computeSwitchEnd overwrites it in place before each outline
     * draw.
     */
    private final Point2 switchEndVector = new Point2();

    /**
     * Dot animation phases for the switch path and the coil path, fed back into updateDotCount on
     * each update.
     */
    private double switchCurrentCount;
    private double inductorCurrentCount;

    /**
     * Start angle for the coil's gradient circles, kept equal to the model angle minus 90.
     */
    private int arcAngle;

    public RelayGraphic(RelayModel model) {
        super(model);
    }

    @Override
    public String getInfo() {
        // Resets the shared builder so text from an earlier call does not remain; text is only an
        // alias for it.
        clearStringBuilder();

        StringBuilder text = stringBuilder;
        GeometryUtils.appendDumpHeader(resourceResolver, ComponentType.RELAY_SPDT, null, stringBuilder, "\n");

        // switch current
        text.append("I").append(" = ")
            .append(NumberFormats.formatAmps(mModel.terminals[0].current)).append("\n");

        // coil current and voltage across the coil
        text.append("Ic").append(" = ")
            .append(NumberFormats.formatAmps(mModel.terminals[3].current)).append("\n");
        // Coil voltage is the magnitude of the terminal 3 minus terminal 4 difference, so swapping
        // the coil ends gives the same value; this last line has no trailing newline.
        text.append("Vc").append(" = ")
            .append(NumberFormats.formatAuto("V",
                    Math.abs(mModel.getVoltage2(3) -
                            mModel.getVoltage2(4))));

        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        // Coil centres sit 32 left of the model centre, 21 apart, so the 10.67-radius circles
        // slightly overlap.
        coil = new ArrayList<>(3);
        Point2 center = getModelCenter();
        coil.add(GeometryUtils.createPoint(center, center).offset(-32.0F, 21));
        center = getModelCenter();
        GeometryUtils.addOffsetPoints(center, center, -32.0F, 0.0F, coil);
        center = getModelCenter();
        coil.add(GeometryUtils.createPoint(center, center).offset(-32.0F, -21));

        // Lead offsets: pivot (32, 0), contacts (64, -32) and (0, -32), coil leads (-32, 32) and
        // (-32, -32); each contact is 32·√2 from the pivot, the arm length computeSwitchEnd uses.
        leads = new ArrayList<>(2);
        center = getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, 32.0F, 0.0F, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoints(center, center, 64.0F, -32.0F, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoints(center, center, 0.0F, -32.0F, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoints(center, center, -32.0F, 32.0F, leads);
        center = getModelCenter();
        GeometryUtils.addOffsetPoints(center, center, -32.0F, -32.0F, leads);

        // arcAngle must be set before the first outline draw.
        updateArcAngle();
    }

    /**
     * The collision box, 128 by 96, is larger than the 96 by 64 reported by getWidth and
     * getHeight.
     */
    @Override
    public int getCollideWidth() {
        return 128;
    }

    @Override
    public int getCollideHeight() {
        return 96;
    }

    @Override
    public int getScopeWidth() {
        return 128;
    }

    @Override
    public int getScopeHeight() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 64;
    }

    @Override
    public int getWidth() {
        return 96;
    }

    @Override
    public void rotate(int direction) {
        super.rotate(direction);
        updateArcAngle();
    }

    @Override
    public int getLabelX(int index) {
        // The centre x is truncated before subtracting 83.2 (1.3 × 64), then truncated again: x =
        // 200.7 gives 200 − 83.2 = 116.8, then 116. The index is ignored, so every label shares
        // this spot.
        return (int) ((int) getModelCenter().x - 1.3 * 64);
    }

    @Override
    public int getLabelY(int index) {
        return (int) ((int) getModelCenter().y - 1.25 * 64);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // A new list, but holding the same point objects as coil and leads, so editing an entry
        // moves the drawing; entries 0–2 are coil centres, 3–7 the leads.
        List<Point2> modifiablePoints = new ArrayList<>();
        modifiablePoints.addAll(coil);
        modifiablePoints.addAll(leads);
        return modifiablePoints;
    }

    @Override
    public void updateCurrent() {
        inductorCurrentCount = updateDotCount(mModel.terminals[3].current, inductorCurrentCount);
        // State -1 holds the switch dot phase at 0 rather than advancing it, so the dots start
        // from 0 once the switch closes.
        switchCurrentCount = (mModel.state == -1) ? 0 :
                updateDotCount(mModel.terminals[0].current, switchCurrentCount);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // State 0 selects contact 1, state 1 contact 2; any other state leaves s1 at -1 and no
        // switch current is drawn.
        int s1;
        switch (mModel.state) {
            default: s1 = -1; break;
            case 0:  s1 = 1; break;
            case 1:  s1 = 2; break;
        }
        if (s1 > 0) {
            // Switch current runs terminal 0 → pivot → chosen contact lead → that contact's
            // terminal, all with terminal 0's current.
            drawCurrent(batch, mModel.terminals[0].position, leads.get(0),
                    mModel.terminals[0].current, switchCurrentCount);
            drawCurrent(batch, leads.get(0), leads.get(s1),
                    mModel.terminals[0].current, switchCurrentCount);
            drawCurrent(batch, leads.get(s1), mModel.terminals[s1].position,
                    mModel.terminals[0].current, switchCurrentCount);
        }

        // All three coil segments use terminal 3's current: terminal 3 to lead 4, lead 4 to lead
        // 3, lead 3 to terminal 4.
        drawCurrent(batch, leads.get(3), mModel.terminals[4].position,
                mModel.terminals[3].current, inductorCurrentCount);
        drawCurrent(batch, leads.get(4), leads.get(3),
                mModel.terminals[3].current, inductorCurrentCount);
        drawCurrent(batch, mModel.terminals[3].position, leads.get(4),
                mModel.terminals[3].current, inductorCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        shapeRenderer.p(mModel.terminals[0].position, leads.get(0));
        shapeRenderer.p(mModel.terminals[1].position, leads.get(1));
        shapeRenderer.p(mModel.terminals[2].position, leads.get(2));

        // color belongs to terminal 3 and prevColor to terminal 4; each coil wire is drawn in its
        // own terminal's voltage color.
        Color color = getVoltageColor(mModel.getVoltage2(3));
        Color prevColor = getVoltageColor(mModel.getVoltage2(4));
        setVoltageColor(shapeRenderer, prevColor);
        shapeRenderer.p(mModel.terminals[4].position, leads.get(3));
        setVoltageColor(shapeRenderer, color);
        shapeRenderer.p(mModel.terminals[3].position, leads.get(4));

        for (int i = 0, n = coil.size(); i < n; i++) {
            // With three circles n / 2 is 1: circle 0 is solid in terminal 4's color, circle 1
            // takes both colors, and after the swap circle 2 is solid in terminal 3's color.
            if (i == n / 2) {
                GraphicsUtils.drawGradientCircle(shapeRenderer, coil.get(i).x, coil.get(i).y, 10.666667F, arcAngle, color, prevColor);
                prevColor = color;
            } else {
                GraphicsUtils.drawGradientCircle(shapeRenderer, coil.get(i).x, coil.get(i).y, 10.666667F, arcAngle, prevColor, prevColor);
            }
        }

        computeSwitchEnd();
        setVoltageColor(shapeRenderer, theme.getSwitchColor());
        shapeRenderer.p(leads.get(0), switchEndVector);
    }

    @Override
    public void pipelineDrawTerminal(Batch batch) {
        super.pipelineDrawTerminal(batch);

        // The cast needs a SpriteBatch; its color is saved in tmpColor and restored after the
        // three terminal squares.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(theme.getSwitchColor());

        // Six-unit squares centred on the pivot and both contacts.
        for (int i = 0; i < 3; i++) {
            spriteBatch.draw(terminalTexture, leads.get(i).x - 3, leads.get(i).y - 3, 6.0F, 6.0F);
        }
        spriteBatch.setColor(tmpColor);
    }

    private void updateArcAngle() {
        // Called from initPoints and rotate so the coil arcs turn with the component; angle 90
        // gives 0.
        arcAngle = mModel.angle - 90;
    }

    // Moves the switch end onto the circle of radius 32 * sqrt(2) around the common lead.
    private void computeSwitchEnd() {
        // q1 is the tip's travel along the contact row, 0 at contactPosition 0 and 64 at 1; q3 is
        // the arm length, about 45.25.
        double q1 = mModel.contactPosition * 64;
        double q2 = -q1;
        float q3 = (float) 32 * (float) Math.sqrt(2.0F);
        // At angle 0 with the initPoints offsets, contactPosition 0 puts x at contact 1's x (pivot
        // + 32), root √(2048 − 1024) = 32, y = pivot − 32, so the tip lands on contact 1;
        // contactPosition 1 lands it on contact 2. Any other angle keeps the previous tip.
        switch (mModel.angle) {
            case 0:
                switchEndVector.x = leads.get(1).x;
                switchEndVector.y = leads.get(0).y;
                switchEndVector.offset((float) q2, 0.0F);
                // This reduces to pivot y minus the root, which is real only while the horizontal
                // distance from the pivot is at most q3.
                switchEndVector.y = leads.get(0).y -
                        ((leads.get(0).y + (float) Math.sqrt((float) Math.pow(q3, 2) - (float) Math.pow(switchEndVector.x - leads.get(0).x, 2))) - leads.get(0).y);
                break;
            case 90:
                switchEndVector.x = leads.get(0).x;
                switchEndVector.y = leads.get(1).y;
                switchEndVector.offset(0.0F, (float) q2);
                // Here the tip slides along y and the root puts x right of the pivot; 270 uses the
                // opposite signs, and 180 adds the root to y.
                switchEndVector.x = leads.get(0).x + (float) Math.sqrt((float) Math.pow(q3, 2) - (float) Math.pow(switchEndVector.y - leads.get(0).y, 2));
                break;
            case 180:
                switchEndVector.x = leads.get(1).x;
                switchEndVector.y = leads.get(1).y;
                switchEndVector.offset((float) q1, 0.0F);
                switchEndVector.y = leads.get(0).y + (float) Math.sqrt((float) Math.pow(q3, 2) - (float) Math.pow(switchEndVector.x - leads.get(0).x, 2));
                break;
            case 270:
                switchEndVector.x = leads.get(0).x;
                switchEndVector.y = leads.get(1).y;
                switchEndVector.offset(0.0F, (float) q1);
                switchEndVector.x = leads.get(0).x -
                        ((leads.get(0).x + (float) Math.sqrt((float) Math.pow(q3, 2) - (float) Math.pow(switchEndVector.y - leads.get(0).y, 2))) - leads.get(0).x);
                break;
        }
    }
}
