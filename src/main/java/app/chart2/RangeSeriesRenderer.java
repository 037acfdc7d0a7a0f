/*
 * Draws a multi-value series as horizontal strips: for each attribute, every series is drawn
 * inside the box from top to top+barThickness and from originX to originX+categoryWidth. A series
 * is drawn either as one flat line at its first value or as a polyline stepping leftward from the
 * right edge, with a circle marker at the newest point. The setters fill the geometry and series
 * fields that draw reads, so setSeries must run first. Values are normalised to -1..1 around a
 * centre and half-span, then mapped into the strip.
 */
package app.chart2;

import com.badlogic.gdx.graphics.Color;

import assets.AssetsHolder;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import chart.ChartContext;
import chart.ChartRenderer;
import chart.SeriesMode;

import chart.series.MultiValueSeries;
import chart.series.Series;

import app.display.GraphicsUtils;
import app.display.SampleBuffer;

import scope.Attribute;

import com.badlogic.gdx.math.MathUtils;

import scope.LineSize;
import scope.ScopeAttributeConfiguration;

import app.chart.ChartTheme;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class RangeSeriesRenderer implements ChartRenderer {
   public MultiValueSeries series;
   /**
    * Vertical height of the strip, set through setHeight and used both to map values and to place
    * lines.
    */
   public float barThickness;
   public float originX;
   public float categoryWidth;
   /**
    * Holds the batch colour copied before an attribute's series are drawn, so it can be put back
    * afterwards.
    */
   public final Color pathBuffer;
   public final TextureRegion circleTexture;
   /**
    * A new region set to plot_line's bounds, so this field is not the asset holder's own region
    * object.
    */
   public final TextureRegion lineTexture;
   /**
    * Y of the newest point of the last series drawn, where the circle marker is centred; NaN hides
    * the marker.
    */
   public double lastY;
   public float top;

   public RangeSeriesRenderer(AssetsHolder assetsHolder) {
      Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
      this.circleTexture = assetsHolder.getTexture("plot_circle");
      TextureRegion plotLine = assetsHolder.getTexture("plot_line");
      TextureRegion line = new TextureRegion();
      line.setRegion(plotLine);
      this.lineTexture = line;
      this.pathBuffer = new Color();
   }

   @Override
   public final void setSeries(MultiValueSeries multiValueSeries) {
      // Must be called before draw, which reads this field on every pass.
      this.series = multiValueSeries;
   }

   @Override
   public final void setHeight(float barThickness) {
      this.barThickness = barThickness;
   }

   @Override
   public final void setX(float originX) {
      this.originX = originX;
   }

   @Override
   public final void setWidth(float categoryWidth) {
      this.categoryWidth = categoryWidth;
   }

   @Override
   public final void setY(float top) {
      this.top = top;
   }

   @Override
   public final void draw(SpriteBatch batch, ChartContext context) {
      // draw needs setSeries to have run; without it this throws
      // UninitializedPropertyAccessException, and the same check repeats before each later read of
      // series.
      if (this.series == null) {
         Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
         throw null;
      }

      int seriesCount = this.series.seriesList.size;
      for (Attribute attribute : this.series.attributes) {
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         int sampleCount = this.series.countValues(attribute);
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         double rangeMax = this.series.getStoredMax(attribute);
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         double rangeMin = this.series.getStoredMin(attribute);
         // A stored range counts only when its ends differ; equal ends fall back to the data's own
         // min and max.
         boolean hasRange = rangeMax != rangeMin;
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         double dataMax = this.series.getMaxValue(attribute);
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         double dataMin = this.series.getMinValue(attribute);
         double halfSpan;
         // Example: a stored range of 0..10 gives halfSpan 5 and centre 5, so a value of 7.5
         // normalises to (7.5-5)/5 = 0.5.
         if (hasRange) {
            halfSpan = (rangeMax - rangeMin) / 2;
         } else {
            halfSpan = (dataMax - dataMin) / 2;
         }

         double center = (hasRange ? rangeMax + rangeMin : dataMax + dataMin) / 2;
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         SeriesMode mode = this.series.getValueType(attribute);
         if (this.series == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
         }

         ScopeAttributeConfiguration configuration = null;
         // Picks the first configuration whose attribute is the same object; with none, opacity 1
         // and SMALL lines are used.
         Iterator iterator = this.series.attributeValues.iterator();
         while (iterator.hasNext()) {
            ScopeAttributeConfiguration candidate = (ScopeAttributeConfiguration) iterator.next();
            if (candidate.attribute == attribute) {
               configuration = candidate;
               break;
            }
         }

         float opacity = configuration != null ? configuration.lineOpacity : 1.0F;
         LineSize lineSize;
         if (configuration == null || (lineSize = configuration.lineSize) == null) {
            lineSize = LineSize.SMALL;
         }

         // This returns from draw itself, so attributes after this one are not drawn either.
         if (seriesCount == 0 || sampleCount == 0) {
            return;
         }

         // Horizontal distance between neighbouring samples; for example, a width of 200 over 50
         // samples gives 4.
         float step = this.categoryWidth / sampleCount;
         Color savedColor = this.pathBuffer;
         Color batchColor = batch.getColor();
         // batchColor is reused below as a scratch colour for each series, so the batch's colour
         // is copied first.
         savedColor.set(batchColor);

         for (int index = 0; index < seriesCount; index++) {
            if (this.series == null) {
               Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
               throw null;
            }

            Series current = this.series.getSeries(index);
            SampleBuffer values = current.getValues(attribute);
            int valueCount = current.countValues(attribute);
            if (valueCount > 0) {
               batchColor.set(current.getColor().r, current.getColor().g, current.getColor().b, opacity);
               batch.setPackedColor(batchColor.toFloatBits());
               TextureRegion line = this.lineTexture;
               // Ordinal 0 draws one flat line at the first value and ordinal 1 draws a polyline
               // through all values; other ordinals draw no line.
               switch (current.getValueType(attribute).ordinal()) {
                  case 0: {
                     double position = 0.0;
                     double first = values.get(0);
                     double offset;
                     // Outside VARIABLE mode and without a stored range, the value is scaled
                     // against dataMax alone and flipped when dataMax is negative; for example, 3
                     // with dataMax 6 gives 0.5.
                     if (mode != SeriesMode.VARIABLE && !hasRange) {
                        offset = first / dataMax;
                        if (dataMax < 0.0) {
                           offset *= (double) -1;
                        }
                     } else {
                        offset = (first - center) / halfSpan;
                        // An out-of-band value skips the rest of this series, including its
                        // marker.
                        if (Math.abs(offset) > 1.0) {
                           continue;
                        }
                     }

                     // When both data extremes are zero, the offset from dividing by them is
                     // ignored and the line sits in the strip's middle.
                     if (dataMax != 0.0 || dataMin != 0.0) {
                        position = offset;
                     }

                     // Maps -1..1 onto top..top+barThickness; for example, barThickness 40, top
                     // 100 and position 0.5 give 0.5*20 + 120 = 130.
                     double y = position * this.barThickness / 2 + (this.barThickness / 2.0F + this.top);
                     // A strip-wide rectangle centred on y, as tall as the line size width.
                     batch.draw(line, this.originX, (float) y - lineSize.getWidth() / 2.0F, this.categoryWidth, lineSize.getWidth());
                     this.lastY = y;
                     break;
                  }
                  case 1: {
                     // Segments start at the highest index, placed at the right edge, and move
                     // leftward one step each; three values give two segments, 2 to 1 and then 1
                     // to 0.
                     int last = valueCount - 1;
                     for (int segment = 0; segment < last; segment++) {
                        int valueIndex = last - segment;
                        double from = (values.get(valueIndex) - center) / halfSpan;
                        double to = (values.get(valueIndex - 1) - center) / halfSpan;
                        double absFrom = Math.abs(from);
                        double absTo = Math.abs(to);
                        if (Math.abs(from) > 1.0 && Math.abs(to) > 1.0) {
                           // Both ends on the same side of the band mean the segment is invisible;
                           // if it is the newest segment, the marker is hidden through NaN.
                           if ((!(from > 0.0) || !(to < 0.0)) && (!(to > 0.0) || !(from < 0.0))) {
                              if (segment == 0) {
                                 this.lastY = Double.NaN;
                              }
                              continue;
                           }

                           // Ends on opposite sides cross the band, so both are clamped and the
                           // segment spans it from edge to edge.
                           to = MathUtils.clamp(to, -1.0, 1.0);
                           from = MathUtils.clamp(from, -1.0, 1.0);
                        } else if ((absFrom > 1.0 && absTo <= 1.0) || (absFrom <= 1.0 && absTo > 1.0)) {
                           from = MathUtils.clamp(from, -1.0, 1.0);
                           to = MathUtils.clamp(to, -1.0, 1.0);
                        }

                        float height = this.barThickness;
                        double middle = height / 2 + this.top;
                        double fromY = from * height / 2.0 + middle;
                        float right = this.originX + this.categoryWidth;
                        // Example: a right edge of 300 and a step of 4 put segment 0 from x 300 to
                        // 296 and segment 1 from 296 to 292.
                        float fromX = right - segment * step;
                        float toX = right - (segment + 1) * step;
                        float startY = (float) fromY;
                        float endY = (float) (to * height / 2.0 + middle);
                        float width = lineSize.getWidth();
                        float dx = toX - fromX;
                        float dy = endY - startY;
                        // scale turns the segment direction into a perpendicular of length width,
                        // so each long edge of the quad lies width away from the centre line, one
                        // on either side.
                        float scale = (float) (1 / Math.sqrt(dy * dy + dx * dx)) * width;
                        float offsetY = dx * scale;
                        float offsetX = dy * scale;
                        float color = batchColor.toFloatBits();
                        // Quad of four vertices, each x, y, packed colour, u, v
                        float[] vertices = GraphicsUtils.zeros;
                        vertices[0] = fromX + offsetX;
                        vertices[1] = startY - offsetY;
                        vertices[2] = color;
                        // U runs across the line's width and V along its length, from V at the
                        // from-end to V2 at the to-end.
                        vertices[3] = line.getU();
                        vertices[4] = line.getV();
                        vertices[5] = fromX - offsetX;
                        vertices[6] = startY + offsetY;
                        vertices[7] = color;
                        vertices[8] = line.getU2();
                        vertices[9] = line.getV();
                        vertices[10] = toX - offsetX;
                        vertices[11] = endY + offsetY;
                        vertices[12] = color;
                        vertices[13] = line.getU2();
                        vertices[14] = line.getV2();
                        vertices[15] = toX + offsetX;
                        vertices[16] = endY - offsetY;
                        vertices[17] = color;
                        vertices[18] = line.getU();
                        vertices[19] = line.getV2();
                        // The shared array is overwritten for each segment, and only its first 20
                        // floats are handed to the batch.
                        batch.draw(line.getTexture(), vertices, 0, 20);
                        // The newest point's y is kept so the marker sits at the right-hand end of
                        // the polyline.
                        if (segment == 0) {
                           this.lastY = fromY;
                        }
                     }
                     break;
                  }
               }

               if (!Double.isNaN(this.lastY)) {
                  // A 16 by 16 circle centred on the right edge at lastY.
                  batch.draw(this.circleTexture, this.originX + this.categoryWidth - 8.0F, (float) this.lastY - 8.0F, 16.0F, 16.0F);
               }
            }
         }

         // Restores the colour copied before this attribute's series were drawn.
         batch.setColor(this.pathBuffer);
      }
   }

   @Override
   public final void setTheme(ChartTheme chartTheme) {
      // The theme is only null-checked; nothing from it is used.
      Intrinsics.checkNotNullParameter(chartTheme, "theme");
   }
}
