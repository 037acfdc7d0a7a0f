/*
 * Draws a capacitor symbol as two plates and two leads, each colored by the voltage at one of the
 * model's two terminals, and builds the component's info text. initPoints builds three point lists
 * from the model center, and pipelineDrawOutline and getModifiablePoints read those lists.
 * initPoints must run before either of them, because until then the lists are null and they throw.
 * getInfo fills the shared stringBuilder with current, voltage, capacitance and power.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import graphics.Color2;
import app.display.NumberFormats;
import app.resource.ResourceResolver;
import attribute.Capacitor;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;

public final class CapacitorShape extends BaseComponentGraphic<CapacitorModel> {
    /**
     * These lists stay null until createPoints runs, and drawing reads only indices 0 and 1 of
     * each.
     */
    private java.util.List<Point2> bottomPlate;
    private java.util.List<Point2> leads;
    private java.util.List<Point2> topPlate;

    private void createPoints() {
        // topPlate gets its first point from the model center shifted by (-16, -4). Each later
        // helper call gets the model center twice, an x, y offset and a target list.
        java.util.List<Point2> plate = new ArrayList<Point2>();
        this.topPlate = plate;
        Point2 model = getModelCenter();
        Point2 point = GeometryUtils.copyPoint(model, model);
        point.offset(-16.0F, -4.0F);
        plate.add(point);

        Point2 center = getModelCenter();
        // The helper gets topPlate and offset (16, -4), and the list it returns becomes
        // bottomPlate. bottomPlate has to be set here because the next call adds to it.
        bottomPlate = ValueFormatter.createPlate(center, center, 16.0F, -4.0F, topPlate);

        center = getModelCenter();
        // bottomPlate and then leads are filled the same way as topPlate, with y = 4 in place of
        // -4 for the plate offsets.
        PointFactory.addOffsetCopyOf(center, center, -16.0F, 4.0F, bottomPlate);
        center = getModelCenter();
        leads = ValueFormatter.createPlate(center, center, 16.0F, 4.0F, bottomPlate);

        center = getModelCenter();
        // The lead offsets (0, 4) and (0, -4) go into the list that the outline joins to the two
        // terminals.
        PointFactory.addOffsetCopyOf(center, center, 0.0F, 4.0F, leads);
        center = getModelCenter();
        GeometryUtils.addPoint(center, center, 0.0F, -4.0F, leads);
    }

    @Override
    public String getInfo() {
        // Clearing the shared builder drops the text from an earlier call. The result is the type
        // name, then I, Vd, C and P, each on its own line, with no newline after P.
        clearStringBuilder();
        ResourceResolver resourceResolver = this.resourceResolver;
        ComponentType componentType = mModel.getComponentType();
        stringBuilder.append(resourceResolver.formatValue(componentType, null));
        stringBuilder.append("\n");
        stringBuilder.append("I = ");
        stringBuilder.append(NumberFormats.format2Unit("A", mModel.getValue()));
        stringBuilder.append("\n");
        stringBuilder.append("Vd = ");
        stringBuilder.append(NumberFormats.format2Unit("V", mModel.getElectricValue()));
        stringBuilder.append("\n");
        stringBuilder.append("C = ");
        // Capacitance comes from the model's companion field. The helper gets unit F, the builder
        // and "\n", so it appends the C value and the line break before P.
        PointFactory.appendFormatted("F", mModel.companion.capacitance, stringBuilder, "\n");
        stringBuilder.append("P = ").append(NumberFormats.format2Unit("W", mModel.getPower()));
        return stringBuilder.toString();
    }

    @Override
    public Capacitor initLabelAttribute() {
        return new Capacitor();
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // color2 follows terminal 0 and color22 follows terminal 1. Each setVoltageColor call
        // colors every line drawn after it, so terminal 1's lead and bottomPlate share one color,
        // and topPlate and terminal 0's lead share the other.
        Color2 color2 = getVoltageColor(mModel.getVoltage2(0));
        Intrinsics.checkNotNullExpressionValue(color2, "getVoltageColor(...)");
        Color2 color22 = getVoltageColor(mModel.getVoltage2(1));
        Intrinsics.checkNotNullExpressionValue(color22, "getVoltageColor(...)");
        setVoltageColor(shapeRenderer, color22);
        // The pairing is crossed: leads index 0 goes to terminal 1 and index 1 goes to terminal 0.
        // Reordering the lead points in createPoints changes which terminal each one is drawn to.
        shapeRenderer.drawLine(((CapacitorModel) this.mModel).terminals[1].position, leads.get(0));
        shapeRenderer.drawLine(bottomPlate.get(0), bottomPlate.get(1));
        setVoltageColor(shapeRenderer, color2);
        shapeRenderer.drawLine(topPlate.get(0), topPlate.get(1));
        shapeRenderer.drawLine(((CapacitorModel) this.mModel).terminals[0].position, leads.get(1));
    }

    public CapacitorShape(CapacitorModel model) {
        super(model);
    }

    @Override
    public java.util.List<Point2> getModifiablePoints() {
        java.util.List<Point2> points = new ArrayList<Point2>();
        points.addAll(leads);
        points.addAll(topPlate);
        points.addAll(bottomPlate);
        return points;
    }

    @Override
    public void initPoints() {
        createPoints();
    }
}
