/*
 * Draws a vertical cursor over a chart and, for each attribute of a MultiValueSeries, marks where
 * each qualifying series sits at that cursor with a circle and a value label. The host supplies
 * geometry through setX, setY, setWidth and setHeight, data through setSeries and the cursor
 * through scale, and draw reads them all each frame. setSeries must be called before draw runs
 * with visible true, or the uninitialized-property check throws. The batch tint is saved and
 * restored around each attribute pass.
 */
package app.overlay;

import assets.AssetsHolder;

import scope.Attribute;

import chart.ChartContext;
import chart.ChartRenderer;
import chart.SeriesMode;

import graphics.Color2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import app.display.NumberFormats;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import kotlin.jvm.internal.Intrinsics;

import chart.series.MultiValueSeries;
import chart.series.Series;

import app.chart.ChartTheme;

public final class ScopeOverlay implements ChartRenderer {
    public final TextureRegion scopeIndicatorRegion;
    public final TextureRegion plotCircleRegion;
    public final NinePatch labelBackground;
    public final BitmapFont font;
    public final GlyphLayout glyphLayout;

    /**
     * Cursor position as a fraction of the series capacity; the initial -1 gives a negative cursor
     * index, so the index checks in draw reject every circle until it is set.
     */
    public float scale = -1f;
    public float offsetX;
    public float offsetY;
    public float plotWidth;
    /**
     * Plot height set through setHeight: ratios from -1 to 1 map onto offsetY up to offsetY +
     * markerSize.
     */
    public float markerSize;
    public boolean visible;

    public final Color2 tmpTransform = new Color2();
    public final Color2 identityMatrix = Color2.WHITE.copy();
    public final Color2 color = Color2.BLACK.copy();

    public ScopeOverlay(AssetsHolder assetsHolder) {
        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");

        scopeIndicatorRegion = assetsHolder.getRegion("scope_cross_hair_indicator");
        plotCircleRegion = assetsHolder.getRegion("plot_circle");
        labelBackground = assetsHolder.getNinePatch("crosshair");

        font = assetsHolder.getFont("scope_font.otf");
        // Measured once here; drawLabel reuses this layout for every label, so labels must be
        // drawn one at a time.
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font, "A");
        glyphLayout = layout;

        ChartTheme theme = ChartTheme.DARK;
    }

    public MultiValueSeries multiValueSeries;

    @Override
    public final void setSeries(MultiValueSeries series) {
        this.multiValueSeries = series;
    }

    @Override
    public final void setHeight(float size) {
        this.markerSize = size;
    }

    @Override
    public final void setX(float x) {
        this.offsetX = x;
    }

    @Override
    public final void setWidth(float width) {
        this.plotWidth = width;
    }

    @Override
    public final void setY(float y) {
        this.offsetY = y;
    }

    @Override
    public final void draw(SpriteBatch batch, ChartContext context) {
        if (!visible) return;
        MultiValueSeries multiValueSeries1 = multiValueSeries;
        if (multiValueSeries1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
            throw null;
        }
        double d;
        ArrayList<Attribute> attributes = multiValueSeries1.attributes;
        int n = multiValueSeries1.getCapacity();
        for (Attribute attribute : attributes) {
            double f;
            float plotWidth1 = plotWidth;
            // The cursor snaps to a whole sample: capacity 100, scale 0.25, plotWidth 400 and
            // offsetX 10 give cursorIndex 25 and x = 400/100*25+10 = 110.
            int cursorIndex = (int) (n * scale);
            float x = plotWidth1 / n * cursorIndex + offsetX;

            com.badlogic.gdx.graphics.Color previousColor = batch.getColor();
            Color2 tmpTransform1 = tmpTransform;
            tmpTransform1.set(previousColor);
            batch.setColor(identityMatrix);
            batch.draw(scopeIndicatorRegion, x - 2.5f, offsetY, 5f, markerSize);
            MultiValueSeries multiValueSeries2 = multiValueSeries;
            if (multiValueSeries2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                throw null;
            }
            double smax = multiValueSeries2.getStoredMax(attribute);
            MultiValueSeries multiValueSeries3 = multiValueSeries;
            if (multiValueSeries3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                throw null;
            }
            double smin = multiValueSeries3.getStoredMin(attribute);
            // Equal stored bounds give no span, so the range falls back to the values from
            // getMaxValue and getMinValue.
            boolean hasStoredMinMax = smax != smin;
            MultiValueSeries multiValueSeries4 = multiValueSeries;
            if (multiValueSeries4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                throw null;
            }
            // dataMin holds the getMaxValue result and dataMax the getMinValue result, and the
            // formulas below use them in that order.
            double dataMin = multiValueSeries4.getMaxValue(attribute);
            MultiValueSeries multiValueSeries5 = multiValueSeries;
            if (multiValueSeries5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                throw null;
            }
            double dataMax = multiValueSeries5.getMinValue(attribute);
            if (hasStoredMinMax) {
                // d is half the span and medianY the midpoint: stored bounds 10 and 2 give d = 4
                // and medianY = 6, so a value of 8 maps to ratio 0.5.
                d = (smax - smin) / 2;
            } else {
                d = (dataMin - dataMax) / 2;
            }
            if (hasStoredMinMax) {
                f = smax + smin;
            } else {
                f = dataMin + dataMax;
            }
            double medianY = f / 2;
            MultiValueSeries multiValueSeries6 = multiValueSeries;
            if (multiValueSeries6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                throw null;
            }
            SeriesMode seriesMode = multiValueSeries6.getValueType(attribute);
            MultiValueSeries multiValueSeries7 = multiValueSeries;
            if (multiValueSeries7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                throw null;
            }
            for (Series series : multiValueSeries7.seriesList) {
                // Only series holding at least capacity values for this attribute are marked.
                if (series.countValues(attribute) != 0 && series.countValues(attribute) >= n) {
                    double y;
                    if (series.getValueType(attribute) == SeriesMode.VARIABLE) {
                        // Variable series use the sample under the cursor, which needs 0 <
                        // cursorIndex < size, so index 0 is never drawn here.
                        if (cursorIndex > 0 && cursorIndex < series.getValues(attribute).size) {
                            double seriesValue = series.getValues(attribute).get(cursorIndex);
                            double ratio = (seriesValue - medianY) / d;
                            // Out-of-range values, and NaN ratios, skip this series so circles
                            // stay inside the plot band.
                            if (!(Math.abs(ratio) <= 1)) continue;
                            float offsetY1 = offsetY;
                            float markerSize1 = markerSize;
                            // With offsetY 0, markerSize 200 and ratio 0.5, y = 0 + 100 + 50 =
                            // 150; ratios -1 and 1 land on the bottom and top edges.
                            y = offsetY1 + markerSize1 / 2 + ratio * (double) markerSize1 / 2;
                            batch.draw(plotCircleRegion, x - 8f, (float) y - 8f, 16f, 16f);
                            drawLabel(seriesValue, attribute, x, batch, y);
                        }
                    } else {
                        double seriesValue = series.getValues(attribute).get(0);
                        double ratio;
                        // Without stored bounds on a non-variable attribute, the value is scaled
                        // by the getMaxValue result alone: 25 against 50 gives 0.5, and a negative
                        // maximum flips the sign, so -25 against -50 gives -0.5.
                        if (seriesMode != SeriesMode.VARIABLE && !hasStoredMinMax) {
                            ratio = seriesValue / dataMin;
                            if (dataMin < 0) ratio *= (double) -1;
                        } else {
                            ratio = (seriesValue - medianY) / d;
                            // An out-of-range value here skips only this series, not the rest of
                            // the draw.
                            if (Math.abs(ratio) > 1) continue;
                        }
                        y = 0;
                        // If both bounds are zero the point is pinned to the vertical center.
                        if (dataMin != 0 || dataMax != 0) {
                            y = ratio;
                        }
                        float offsetY2 = offsetY;
                        float markerSize2 = markerSize;
                        float yy = (float) (offsetY2 + markerSize2 / 2 + y * markerSize2 / 2);
                        // The circle needs the cursor inside the value list, but the label is
                        // drawn either way.
                        if (cursorIndex > 0 && cursorIndex < series.getValues(attribute).size)
                            batch.draw(plotCircleRegion, x - 8f, (float) yy - 8f, 16f, 16f);
                        drawLabel(seriesValue, attribute, x, batch, (float) yy);
                    }
                }
            }
            // The continue statements only leave the series loop, so the caller's tint is restored
            // after every attribute.
            batch.setColor(tmpTransform1);
        }
    }

    /**
     * Draws the value text in a nine-patch box centered vertically on y, to the right of x unless
     * the box would pass plotWidth, in which case it moves to the left.
     */
    public final void drawLabel(double value, Attribute attribute, float x, SpriteBatch batch, double y) {
        String valueLabel = NumberFormats.format1Unit(attribute.getUnit(), value);

        GlyphLayout gl = this.glyphLayout;
        BitmapFont font = this.font;

        gl.setText(font, valueLabel);

        float fontWidth = gl.width;
        float fontHeight = gl.height;
        // Sizes are truncated to whole pixels, then padded: the box is 1.2 times the text width
        // and 1.8 times its height, with a gap of a fifth of the box width.
        float roundedWidth = (int) fontWidth;
        float roundedHeight = (int) fontHeight;
        float widthFactor = 1.2f;
        float width = roundedWidth * widthFactor;
        float height = roundedHeight * 1.8f;
        float xOffset = width * 0.2f;
        float xAdjustedToBounds = x + xOffset + width / 2;
        // Text 50 wide gives a 60-wide box and a gap of 12, so at x 380 with plotWidth 400,
        // 380+12+30 = 422 exceeds it and x moves to 380-12-60 = 308.
        if (xAdjustedToBounds > (float) this.plotWidth) {
            x = x - xOffset - width;
        }
        NinePatch ninePatch = this.labelBackground;
        float yCenter = (float) y;
        ninePatch.draw(batch,
                x + xOffset / 2,
                yCenter - height / 2,
                width,
                height);
        font.setColor(color);
        // libGDX draws text downward from the given y, so raising it half the text height centers
        // it in the box.
        font.draw(batch, valueLabel, x + xOffset, yCenter + fontHeight / 2);
    }

    @Override
    public final void setTheme(ChartTheme theme) {
        // Only the null check runs; the theme changes no drawing state.
        Intrinsics.checkNotNullParameter(theme, "theme");
    }
}
