/*
 * Builds and draws a polarized capacitor symbol from fixed offsets around the model center, in
 * either an IEC style (rectangular top plate, flat bottom plate) or a curved-bottom-plate style
 * chosen by iecSymbol. initPoints fills four point lists; getModifiablePoints hands them out in
 * one list; pipelineDrawOutline joins them in pairs, coloring each side by its node voltage.
 * Because the lists change size with the style, setIECSymbols rebuilds them and reruns
 * initPointsRotation. getInfo returns a multi-line text of current, voltage difference,
 * capacitance, power and reverse voltage.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import attribute.Capacitor;
import vellalor.datastore.preferences.protobuf.PointFactory;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.PolarizedCapacitorModel;
import shapes.ShapeRenderer;

public final class PolarizedCapacitorView extends BaseComponentGraphic<PolarizedCapacitorModel> {

  /**
   * pipelineDrawOutline indexes these by position: leads holds 2 points, topPlate 4 in IEC style
   * or 2 otherwise, bottomPlate 2 in IEC style or 10 otherwise, and sign 4, so changing any count
   * or order here breaks the drawing.
   */
  private List<Point2>
    leads, topPlate, bottomPlate, sign;

  public PolarizedCapacitorView(PolarizedCapacitorModel model) {
    super(model);
  }

  @Override
  public String getInfo() {
    // stringBuilder is shared and reused, so it is cleared before each text is built.
    clearStringBuilder();
    GeometryUtils.appendFormatted(resourceResolver, ComponentType.POLARIZED_CAPACITOR, null, stringBuilder, "\n");
    stringBuilder
      .append("I = ")
      .append(NumberFormats.format2Unit("A", mModel.getCurrent()))
      .append('\n')
      .append("Vd = ")
      .append(NumberFormats.format2Unit("V", mModel.getVoltageDiff()))
      .append('\n')
      .append("C = ");

    // The "\n" passed here is the only separator before the power line, which is why the next
    // append starts directly with 'P'.
    PointFactory.appendValue("F", mModel.capacitor.capacitance, stringBuilder, "\n");

    return stringBuilder.append('P')
      .append(" = ")
      .append(NumberFormats.format2Unit("W", mModel.getPower()))
      .append('\n')
      .append("Vr = ")
      .append(NumberFormats.format2Unit("V", -mModel.maxReverseVoltage))
      .toString();
  }

  @Override
  public Capacitor initLabelAttribute() {
    return new Capacitor();
  }

  @Override
  public void initPoints() {
    // Top plate
    topPlate = new ArrayList<>();
    // In IEC style the top plate is a rectangle with corners at offsets (-16,-4), (16,-4),
    // (-16,-8) and (16,-8); the draw code joins 0-1, 2-3, 0-2 and 1-3.
    if (iecSymbol) {
      var center = getModelCenter();
      var p = GeometryUtils.copyPath(center, center);
      p.offset(-16, -4);
      topPlate.add(p);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 16, -4, topPlate);

      center = getModelCenter();
      p = GeometryUtils.copyPath(center, center);
      p.offset(-16, -8);
      topPlate.add(p);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 16, -8, topPlate);
    } else {
      var center = getModelCenter();
      var p = GeometryUtils.copyPath(center, center);
      p.offset(-16, -4);
      topPlate.add(p);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 16, -4, topPlate);
    }

    // Bottom plate, curved unless IEC symbols are used
    bottomPlate = new ArrayList<>();
    if (iecSymbol) {
      var center = getModelCenter();
      var p = GeometryUtils.copyPath(center, center);
      p.offset(-16, 4);
      bottomPlate.add(p);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 16, 4, bottomPlate);
    } else {
      // Ten points symmetric about the center, from (-16,13) rising to (-1,3) and (1,3) and back
      // down to (16,13), drawn as a polyline that approximates the curved plate.
      var center = getModelCenter();
      PointFactory.addOffsetPoint(center, center, -16, 13, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, -14, 9, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, -12, 7, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, -9, 5, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, -1, 3, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 1, 3, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 9, 5, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 12, 7, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 14, 9, bottomPlate);
      center = getModelCenter();
      GeometryUtils.addTranslatedCopy(center, center, 16, 13, bottomPlate);
    }

    // Lead ends where the leads meet the plates
    float space = 4;
    leads = new ArrayList<>();
    var center = getModelCenter();
    var p = GeometryUtils.copyPath(center, center);
    p.offset(0, space);
    leads.add(p);
    center = getModelCenter();
    p = GeometryUtils.copyPath(center, center);
    p.offset(0, -(iecSymbol ? space * 2 : space));
    leads.add(p);

    // Plus sign
    sign = new ArrayList<>();
    // Two strokes centered on (-15,-16), above the top plate: a horizontal one from x -10 to -20
    // and a vertical one from y -11 to -21.
    center = getModelCenter();
    PointFactory.addOffsetPoint(center, center, -10, -16, sign);
    center = getModelCenter();
    GeometryUtils.addTranslatedCopy(center, center, -20, -16, sign);
    center = getModelCenter();
    GeometryUtils.addTranslatedCopy(center, center, -15, -11, sign);
    center = getModelCenter();
    GeometryUtils.addTranslatedCopy(center, center, -15, -21, sign);
  }

  @Override
  public List<Point2> getModifiablePoints() {
    // Collects leads, top plate, bottom plate, then sign, so every symbol point is transformed
    // along with the rest.
    var l = new ArrayList<Point2>();
    l.addAll(leads);
    l.addAll(topPlate);
    l.addAll(bottomPlate);
    l.addAll(sign);
    return l;
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer g) {
    // Draw top and bottom plate with corresponding voltage color
    var c0 = getVoltageColor(mModel.getNodeVoltage(0));
    var c1 = getVoltageColor(mModel.getNodeVoltage(1));

    setVoltageColor(g, c1);
    g.drawLine(mModel.nodes[1].position, leads.get(0));
    if (iecSymbol) {
      g.drawLine(bottomPlate.get(0), bottomPlate.get(1));
    } else {
      // Stopping at size - 1 joins each point to the next without reading past the last one.
      for (int i = 0; i < bottomPlate.size() - 1; i++) {
        g.drawLine(bottomPlate.get(i), bottomPlate.get(i + 1));
      }
    }
    setVoltageColor(g, c0);
    if (iecSymbol) {
      g.drawLine(topPlate.get(0), topPlate.get(1));
      g.drawLine(topPlate.get(2), topPlate.get(3));
      g.drawLine(topPlate.get(0), topPlate.get(2));
      g.drawLine(topPlate.get(1), topPlate.get(3));
    } else {
      g.drawLine(topPlate.get(0), topPlate.get(1));
    }
    g.drawLine(sign.get(0), sign.get(1));
    g.drawLine(sign.get(2), sign.get(3));
    g.drawLine(mModel.nodes[0].position, leads.get(1));
  }

  @Override
  public void setIECSymbols(boolean iec) {
    super.setIECSymbols(iec);
    // The point lists are rebuilt from unrotated center offsets, so the rotation has to be applied
    // again right after.
    initPoints();
    initPointsRotation();
  }
}
