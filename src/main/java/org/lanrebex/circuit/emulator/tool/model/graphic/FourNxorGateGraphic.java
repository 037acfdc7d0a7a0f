/*
 * Turns the four-input XOR gate drawing into an XNOR by adding an inverting bubble at the output.
 * initPoints moves the end of the output lead out past the bubble and stores the bubble centre,
 * and pipelineDrawOutline draws the bubble after the inherited outline.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourNxorGateModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class FourNxorGateGraphic extends FourXorGateGraphic {
   /**
    * Centre of the bubble, which only initPoints assigns, so it stays null until that has run.
    */
   private Point2 circle;

   @Override
   public void initPoints() {
      super.initPoints();
      // The output lead starts after the inverting bubble.
      Point2 output = (Point2)this.getLeads().get(4);
      Point2 center = this.getModelCenter();
      float x = center.x;
      float y = center.y;
      // The bubble is centred at x+72 with radius 8, so it spans x+64 to x+80, and a lead starting
      // at x+80 meets its right edge.
      output.x = x + 80.0F;
      output.y = y + 0.0F;
      Point2 bubbleCenter = this.getModelCenter();
      this.circle = PointFactory.offsetPoint(bubbleCenter, bubbleCenter, 72.0F, 0.0F);
   }

   @Override
   public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
      super.pipelineDrawOutline(shapeRenderer);
      Point2 circle = this.circle;
      shapeRenderer.circle(circle.x, circle.y, 8.0F);
   }

   public FourNxorGateGraphic(FourNxorGateModel model) {
      super(model);
   }

   @Override
   public List<Point2> getModifiablePoints() {
      List<Point2> points = super.getModifiablePoints();
      // Adds the bubble centre to the points returned by the superclass.
      points.add(this.circle);
      return points;
   }
}
