/*
 * Draws a voltage probe: a tinted background plate sized from the label text, a baseline 32 units
 * below the model center, and a lead to terminal 0. The label shows the measured value, prefixed
 * by the model's mathMode statistic suffix when one is set. Plate, baseline and scope size all
 * follow glyphLayout, which pipelineDrawValue fills with the label text, so they track the last
 * laid-out label. The probe neither collides nor rotates, and its value is always shown.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import assets.AssetsHolder;
import attribute.AmplitudeProperty;
import attribute.LabelAttribute;
import app.display.NumberFormats;
import geometry.Point2;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.scene.Prefix;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.ProbeModel;

public final class ProbeGraphic extends BaseComponentGraphic<ProbeModel> {

    private TextureRegion background;
    private Point2 lead;

    private float getTotalWidth() {
        // Glyph width is truncated before scaling, e.g. 40.7 becomes 40, giving a plate 52 wide.
        return (int) glyphLayout.width * 1.3f;
    }

    private float getTotalHeight() {
        // Height is truncated then doubled, so 12.6 gives 24.
        return (int) glyphLayout.height * 2f;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.PROBE, null, stringBuilder, "\n");
        stringBuilder.append(NumberFormats.statSuffix("V", getModel().mathMode))
                .append(" = ").append(NumberFormats.formatAuto("V", mModel.getMeasuredValue()));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        super.initPoints();
        lead = PointFactory.copyOffset(getModelCenter(), getModelCenter(), 0, -32);
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        this.background = assetsHolder.getTexture("probe_background");
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        final float width = getTotalWidth();
        final float height = getTotalHeight();
        // The batch color is saved in tmpColor and restored after the tinted plate, so later batch
        // draws are not tinted. The plate's bottom edge sits at center.y - 32, the same height as
        // the outline baseline and getBoundingCenterY.
        tmpColor.set(((SpriteBatch) batch).getColor());
        ((SpriteBatch) batch).setColor(theme.getProbeBackgroundColor());
        ((SpriteBatch) batch).draw(background, getModelCenter().x - width / 2, getModelCenter().y - 32, width, height);
        ((SpriteBatch) batch).setColor(tmpColor);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        final float width = getTotalWidth();
        setVoltageColor(shapeRenderer, mModel.getVoltage2(0));
        // Baseline spans the same width as the background plate, centered on the model.
        shapeRenderer.line(getModelCenter().x - width / 2, getModelCenter().y - 32,
                getModelCenter().x + width / 2, getModelCenter().y - 32);
        shapeRenderer.p(mModel.terminals[0].point, lead);
    }

    @Override
    public void pipelineDrawValue(Batch batch, BitmapFont drawFont, int x, int y, int width, int height, String str) {
        drawFont.setColor(theme.getFontColor());
        drawFont.draw(batch, str, x, y);
    }

    @Override
    public AmplitudeProperty initLabelAttribute() {
        return new AmplitudeProperty();
    }

    @Override
    public void pipelineDrawValue(Batch batch, BitmapFont drawFont, LabelAttribute labelAttribute) {
        final String value;
        // With no statistic the plain value is shown; otherwise the uppercased suffix is
        // prepended, e.g. "SUFFIX: value". Locale.ROOT keeps the case change the same on every
        // device locale.
        if (getModel().mathMode == Prefix.NONE) {
            value = formatLabelValue(labelAttribute);
        } else {
            value = GeometryUtils.concat(NumberFormats.statSuffix("", getModel().mathMode).toUpperCase(Locale.ROOT),
                    ": ", formatLabelValue(labelAttribute));
        }
        glyphLayout.setText(drawFont, value);
        // Truncated text size centers the label: width 60 at center x 100 gives x = 70; height
        // 12.6 becomes 12, times 1.5 is 18, placed above lead.y.
        int keepWidth = (int) glyphLayout.width;
        float keepHeight = (int) glyphLayout.height * 1.5f;
        int x = (int) (getModelCenter().x - keepWidth / 2.0f);
        int y = (int) (lead.y + keepHeight);
        pipelineDrawValue(batch, drawFont, x, y, keepWidth, (int) keepHeight, value);
    }

    public ProbeGraphic(ProbeModel model) {
        super(model);
    }

    @Override
    public boolean canCollide() {
        return false;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public boolean forceShowValue() {
        return true;
    }

    @Override
    public int getBoundingCenterY() {
        return (int) getModelCenter().y - 32;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> list = new ArrayList<>();
        // Only the lead can be dragged to reshape the probe.
        list.add(lead);
        return list;
    }

    @Override
    public int getScopeWidth() {
        return 96;
    }

    @Override
    public int getScopeHeight() {
        return 64;
    }

    @Override
    public void updateCurrent() {
        super.updateCurrent();
        // Scope rectangle pads the plate by 32 in width and 64 in height, e.g. a 52 by 24 plate
        // gives 84 by 88.
        updateScopeRectangle(getTotalWidth() + 32, getTotalHeight() + 64);
    }
}
