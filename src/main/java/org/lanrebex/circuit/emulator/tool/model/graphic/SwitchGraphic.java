/*
 * Draws a single-pole switch whose blade picture and current display follow the model's shorted
 * flag, and toggles that flag on touch release. initPoints fills the leads and the three blade
 * points that drawing and getModifiablePoints read, so it must run first. Outline drawing colours
 * each lead by its terminal's voltage and draws the blade in the theme's switch colour. The
 * terminal pass adds dots at both leads, and the info text differs between shorted and open
 * states.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.model.circuit.SwitchModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import app.display.NumberFormats;
import geometry.Point2;
import com.badlogic.gdx.graphics.Color;
import app.paint.SharedUtils;
import shapes.ShapeRenderer;
import touch.TouchType;
import touch.Touchable;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * an SPST Switch
 */
public final class SwitchGraphic
    extends BaseComponentGraphic<SwitchModel> implements Touchable {

    public SwitchGraphic(SwitchModel switchModel) {
        super(switchModel);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Capacity is the lead count plus the three blade points added below.
        List<Point2> modifiablePoints = new ArrayList<>(leads.size() + 3);
        modifiablePoints.addAll(leads);
        modifiablePoints.add(switchStart);
        modifiablePoints.add(switchEndOpen);
        modifiablePoints.add(switchEndShorted);
        return modifiablePoints;
    }

    @Override
    public void initPoints() {
        leads = new ArrayList<>(2);
        Point2 modelCenter = getModelCenter();
        PointFactory.addOffsetPoint(modelCenter, modelCenter, 0.0F, 20.0F, leads);
        // Second lead sits at offset (0, -20), mirroring the first at (0, 20).
        Point2 secondLead = new Point2(getModelCenter());
        secondLead.add(0.0F, -20.0F);
        leads.add(secondLead);
        Point2 startCenter = getModelCenter();
        // The blade starts at (1, 20). When shorted it ends at (1, -20), running beside the leads;
        // when open it ends at (16, -16), angled away.
        switchStart = new Point2(PointFactory.offsetPoint(startCenter, startCenter, 1.0F, 20.0F));
        Point2 shortedCenter = getModelCenter();
        switchEndShorted = new Point2(PointFactory.offsetPoint(shortedCenter, shortedCenter, 1.0F, -20.0F));
        Point2 openCenter = getModelCenter();
        switchEndOpen = new Point2(PointFactory.offsetPoint(openCenter, openCenter, 16.0F, -16.0F));
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Current drawing is left to the base class only while shorted, so an open switch shows
        // none.
        if (mModel.shorted) { super.pipelineDrawCurrent(batch); }
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // Terminal 0's colour is fetched first and held, then applied after terminal 1's line is
        // drawn.
        Color tempColor = getVoltageColor(mModel.getVoltage2(0));
        setVoltageColor(shapeRenderer, getVoltageColor(mModel.getVoltage2(1)));
        shapeRenderer.line(mModel.terminals[1].position, leads.get(0));
        setVoltageColor(shapeRenderer, tempColor);
        shapeRenderer.line(mModel.terminals[0].position, leads.get(1));
        setVoltageColor(shapeRenderer, theme.getSwitchColor());
        // Only one blade end is drawn, chosen by the model's state when this frame is drawn.
        if (mModel.shorted) {
            shapeRenderer.line(switchStart, switchEndShorted);
        } else {
            shapeRenderer.line(switchStart, switchEndOpen);
        }
    }

    @Override
    public void pipelineDrawTerminal(Batch batch) {
        super.pipelineDrawTerminal(batch);
        // The batch must be a SpriteBatch, or this cast throws.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        // The batch colour is saved here and restored at the end so later drawing in the batch is
        // not tinted with the switch colour.
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(theme.getSwitchColor());
        // Each 6×6 dot is centred on its lead by the -3 offsets.
        spriteBatch.draw(terminalTexture, leads.get(0).x - 3, leads.get(0).y - 3, 6, 6);
        spriteBatch.draw(terminalTexture, leads.get(1).x - 3, leads.get(1).y - 3, 6, 6);
        spriteBatch.setColor(tmpColor);
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        stringBuilder.append(resourceResolver
            .formatValue(mModel.getComponentType(), null)).append(" ");
        // Shorted shows "[S]", terminal 0 voltage and the current; open shows "[O]" and the
        // absolute electric value as "Vd".
        if (mModel.shorted) {
            SharedUtils.appendAll(stringBuilder, "[S]", "\n", "V = ");
            stringBuilder.append(NumberFormats.format2Unit("V", mModel.getVoltage2(0)));
            stringBuilder.append("\n");
            stringBuilder.append("I = ").append(NumberFormats.formatAmps(mModel.getValue()));
        } else {
            SharedUtils.appendAll(stringBuilder, "[O]", "\n", "Vd = ");
            stringBuilder.append(NumberFormats.format2Unit("V",
                Math.abs(mModel.getElectricValue())
            ));
        }
        return stringBuilder.toString();
    }

    @Override
    public void toggle(TouchType event) {
        // Only release flips the state, so one press and release toggles once; other event types
        // leave it unchanged.
        if (event == TouchType.TOUCH_UP) {
            mModel.shorted = !mModel.shorted;
        }
    }

    /**
     * Two lead ends, index 0 toward terminal 1 and index 1 toward terminal 0.
     */
    private List<Point2> leads;
    private Point2 switchStart;
    private Point2 switchEndOpen;
    private Point2 switchEndShorted;
}
