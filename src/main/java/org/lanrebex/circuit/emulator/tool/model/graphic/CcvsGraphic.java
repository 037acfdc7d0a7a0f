/*
 * Draws a current-controlled voltage source on top of the controlled-source drawing inherited from
 * VCCSGraphic, and builds its hover text. initPoints first lets the superclass lay out its
 * geometry, then replaces the right-hand symbol points and rebuilds the left body list. The draw
 * overrides read those lists by fixed index, so the order of points in initPoints is what pairs
 * them into segments. The left symbol is left blank, and getInfo reports readings taken from
 * terminals 0, 2 and 3.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.NumberFormats;
import geometry.GeometryUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.CCVSModel;
import shapes.ShapeRenderer;
import graphics.ValueFormatter;

public final class CcvsGraphic extends VCCSGraphic {
   @Override
   public void drawLeftBody(ShapeRenderer shapeRenderer) {
      // Joins the first two points of the left body list as one straight segment.
      shapeRenderer.drawLine((Point2)this.getLeftBody().get(0), (Point2)this.getLeftBody().get(1));
   }

   @Override
   public void drawLeftSymbol(ShapeRenderer shapeRenderer) {
      // The current-sensing side has no symbol.
   }

   @Override
   public void drawRightSymbol(ShapeRenderer shapeRenderer) {
      // Points 0-1 and 2-3 form a cross centred at offset (32, 14) from the model centre, and
      // points 4-5 form a dash at (32, -14), so each pair must stay adjacent in initPoints.
      shapeRenderer.drawLine((Point2)this.getRightSymbol().get(0), (Point2)this.getRightSymbol().get(1));
      shapeRenderer.drawLine((Point2)this.getRightSymbol().get(2), (Point2)this.getRightSymbol().get(3));
      shapeRenderer.drawLine((Point2)this.getRightSymbol().get(4), (Point2)this.getRightSymbol().get(5));
   }

   @Override
   public String getInfo() {
      // The builder belongs to the instance and is reused, so it is cleared first to keep text
      // from an earlier call out of the result.
      this.clearStringBuilder();
      // The line labelled Ia is filled from getTerminalVoltage(0) with unit A, and Io from
      // getTerminalVoltage(2). Vo1 and Vo2 are the node voltages at terminals 2 and 3.
      this.stringBuilder
         .append(this.resourceResolver.formatValue(this.mModel.getComponentType(), null))
         .append("\n")
         .append("Ia = ")
         .append(NumberFormats.format2Unit("A", this.mModel.getTerminalVoltage(0)))
         .append("\n")
         .append("Vo1 = ")
         .append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(2)))
         .append("\n")
         .append("Vo2 = ")
         .append(NumberFormats.format2Unit("V", this.mModel.getVoltage2(3)))
         .append("\n")
         .append("Io = ")
         .append(NumberFormats.format2Unit("A", this.mModel.getTerminalVoltage(2)));
      String info = this.stringBuilder.toString();
      return info;
   }

   @Override
   public void initPoints() {
      super.initPoints();
      // A fresh list is installed so the points below never add to a list left by super.initPoints
      // or by an earlier call.
      this.setRightSymbol(new ArrayList<>());
      List<Point2> points = this.getRightSymbol();
      Point2 center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 36.0F, 14.0F, points);
      points = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 28.0F, 14.0F, points);
      points = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 32.0F, 10.0F, points);
      points = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 32.0F, 18.0F, points);
      points = this.getRightSymbol();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, 36.0F, -14.0F, points);
      points = this.getRightSymbol();
      center = this.getModelCenter();
      // The sixth offset point goes in through ValueFormatter.addOffsetPointList, and the list it
      // returns becomes the left body. The two points at x offset -32 are then appended to that
      // list.
      this.setLeftBody(ValueFormatter.addOffsetPointList(center, center, 28.0F, -14.0F, points));
      points = this.getLeftBody();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, -32.0F, 32.0F, points);
      points = this.getLeftBody();
      center = this.getModelCenter();
      GeometryUtils.addOffsetPoint(center, center, -32.0F, -32.0F, points);
   }

   public CcvsGraphic(CCVSModel model) {
      super(model);
   }
}
