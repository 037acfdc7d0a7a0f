/*
 * Draws a voltage-controlled voltage source using the controlled-source layout inherited from
 * VCCSGraphic, replacing only the right-hand symbol and the hover text. initPoints lets the
 * superclass lay out first, then installs a new six-point right symbol that drawRightSymbol reads
 * by fixed index as three segments. getInfo lists the voltages at all four terminals and the
 * current through terminal 2.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.VCVSModel;
import shapes.ShapeRenderer;

public final class VcvsGraphic extends VCCSGraphic {
   @Override
   public void drawRightSymbol(ShapeRenderer shapeRenderer) {
      // Pairs 0-1 and 2-3 make a cross around offset (32, 14), and pair 4-5 makes a dash around
      // (32, -14), matching the order in which initPoints appends them.
      shapeRenderer.drawLine((Point2)this.getRightSymbol().get(0), (Point2)this.getRightSymbol().get(1));
      shapeRenderer.drawLine((Point2)this.getRightSymbol().get(2), (Point2)this.getRightSymbol().get(3));
      shapeRenderer.drawLine((Point2)this.getRightSymbol().get(4), (Point2)this.getRightSymbol().get(5));
   }

   @Override
   public String getInfo() {
      // The builder is reused across calls, so it is cleared first to keep text from a previous
      // call out of the result.
      this.clearStringBuilder();
      // Va and Vb are read from terminals 0 and 1, Vo1 and Vo2 from terminals 2 and 3, and Io
      // directly from the current field of terminal 2.
      this.stringBuilder
         .append(this.resourceResolver.formatValue(this.mModel.getComponentType(), null))
         .append("\n")
         .append("Va = ")
         .append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(0)))
         .append("\n")
         .append("Vb = ")
         .append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(1)))
         .append("\n")
         .append("Vo1 = ")
         .append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(2)))
         .append("\n")
         .append("Vo2 = ")
         .append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(3)))
         .append("\n")
         .append("Io = ")
         .append(NumberFormats.format2Unit("A", this.mModel.terminals[2].current));
      String info = this.stringBuilder.toString();
      return info;
   }

   @Override
   public void initPoints() {
      super.initPoints();
      // Starting from an empty list means each initPoints call yields exactly six symbol points,
      // rather than adding to earlier ones.
      this.setRightSymbol(new ArrayList<>());
      List<Point2> symbol = this.getRightSymbol();
      Point2 center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 36.0F, 14.0F, symbol);
      symbol = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 28.0F, 14.0F, symbol);
      symbol = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 32.0F, 10.0F, symbol);
      symbol = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 32.0F, 18.0F, symbol);
      symbol = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 36.0F, -14.0F, symbol);
      symbol = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 28.0F, -14.0F, symbol);
   }

   public VcvsGraphic(VCVSModel model) {
      super(model);
   }
}
