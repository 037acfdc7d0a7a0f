/*
 * Draws a voltage rail as a lead from its single terminal to the center, ending in a 64-unit
 * horizontal bar, and always shows its voltage as a value label. initPoints builds the three lead
 * points read by the outline, the current animation and getModifiablePoints; all three throw an
 * uninitialized-property exception before it runs. The same electric value sets the outline colour
 * and fills the "Vo = " info line.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.display.NumberFormats;
import app.resource.ResourceResolver;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRailModel;

/**
 * [Drawer] Voltage rail
 */
public final class VoltageRailGraphic extends BaseComponentGraphic<VoltageRailModel> {
    public VoltageRailGraphic(VoltageRailModel model) {
        super(model);
    }

    /**
     * Index 0 sits at the center, where the terminal lead ends; indices 1 and 2 lie 32 left and
     * right of it and form the bar.
     */
    private List<geometry.Point2> lead;

    @Override
    public String getInfo() {
        clearStringBuilder();

        ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
        util.GeometryUtils.appendComponentName(resourceResolver, ComponentType.VOLTAGE_RAIL, null, stringBuilder, "\n");
        // The same getElectricValue that colours the outline is printed here, in volts via
        // format2Unit.
        stringBuilder.append("Vo = ").append(NumberFormats.format2Unit("V", mModel.getElectricValue()));

        String info = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
        return info;
    }

    @Override
    public void initPoints() {
        // Parent points are set up first, then the lead list is replaced from the current center.
        super.initPoints();
        ArrayList<geometry.Point2> list = new ArrayList<>();
        lead = list;
        geometry.Point2 modelCenter = getModelCenter();
        modelCenter.getClass();
        list.add(new geometry.Point2(modelCenter));

        java.util.List<geometry.Point2> lead;
        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }
        geometry.Point2 modelCenter2 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter2, modelCenter2, -32.0F, 0.0F, lead);

        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }
        geometry.Point2 modelCenter3 = getModelCenter();
        util.GeometryUtils.addOffset(modelCenter3, modelCenter3, 32.0F, 0.0F, lead);
    }

    @Override
    public void pipelineDrawCurrent(com.badlogic.gdx.graphics.g2d.Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");

        List<geometry.Point2> lead;
        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }

        // Current is animated only along the lead between the center and terminal 0, not along the
        // bar, using getValue() and the running mCurrentCount.
        drawCurrent(batch, lead.get(0), ((VoltageRailModel) getModel()).terminals[0].point, mModel.getValue(), mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(shapes.ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");

        setVoltageColor(shapeRenderer, mModel.getElectricValue());

        Object lineStart;
        geometry.Point2 terminalPoint = ((VoltageRailModel) getModel()).terminals[0].point;
        List<geometry.Point2> lead;
        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }

        // The terminal-to-center lead is drawn first, then the bar from index 1 to index 2, both
        // in the colour set from the electric value.
        shapeRenderer.line(terminalPoint, lead.get(0));

        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }

        lineStart = lead.get(1);
        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }

        shapeRenderer.line((geometry.Point2) lineStart, lead.get(2));
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getWidth() {
        return 64;
    }

    @Override
    public int getHeight() {
        return 64;
    }

    @Override
    public int getCollideWidth() {
        return 64;
    }

    @Override
    public int getCollideHeight() {
        return 64;
    }

    @Override
    public int getValueLabelX(int labelWidth) {
        // Centred in x; with the next method, center (100, 100) and width 40 give (80, 124).
        return (int) (getModelCenter().x - labelWidth / 2);
    }

    @Override
    public int getValueLabelY(int labelHeight) {
        return (int) getModelCenter().y + 24;
    }

    @Override
    public boolean forceShowValue() {
        return true;
    }

    @Override
    public void pipelineDrawValue(com.badlogic.gdx.graphics.g2d.Batch batch, com.badlogic.gdx.graphics.g2d.BitmapFont font, int centerX, int centerY, int labelWidth, int labelHeight, String valuePrinted) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        Intrinsics.checkNotNullParameter(font, "font");

        font.setColor(theme.getFontColor());
        // Draws at centerX and centerY as given; labelWidth and labelHeight are not used, so
        // placement depends only on what the caller passes.
        font.draw(batch, valuePrinted, centerX, centerY);
    }

    @Override
    public attribute.AmplitudeProperty initLabelAttribute() {
        return new attribute.AmplitudeProperty();
    }

    @Override
    public List<geometry.Point2> getModifiablePoints() {
        // Only the three lead points are returned, without the points from
        // super.getModifiablePoints().
        ArrayList arrayList = new ArrayList();
        List<geometry.Point2> lead;
        lead = this.lead;
        if (lead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lead");
            throw null;
        }

        arrayList.addAll(lead);
        return arrayList;
    }
}
