/*
 * Draws a selected time range as a ChartRenderer overlay on a chart strip. Up to two vertical
 * markers sit at the slots given by the first series' getAttributeIndex and getOrder for the first
 * attribute. Each fully filled series gets a circle at those markers. When both markers exist,
 * draw adds a shaded band with edges, an axis strip and a duration label. The setters store
 * position, size, series and theme, and draw reads them every frame. setSeries must run before
 * draw, because draw dereferences multiValueSeries straight away.
 */
package chart.scope;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import app.display.NumberFormats;

import chart.ChartContext;
import chart.ChartRenderer;
import chart.SeriesMode;

import graphics.Color2;

import scope.Attribute;

import chart.series.MultiValueSeries;
import chart.series.Series;

import com.badlogic.gdx.utils.Array;

import assets.AssetsHolder;

import app.chart.ChartTheme;

public final class ScopeIndicator implements ChartRenderer {
    public final TextureRegion axisRegion;
    public final TextureRegion circleRegion;
    public float baseY;
    public final TextureRegion rangeRegion;
    public final TextureRegion startRegion;
    /**
     * One instance reused on every draw; its contents are overwritten with the batch colour each
     * frame.
     */
    public final Color2 savedTransform = new Color2();
    public float offsetX;

    public final BitmapFont font;
    public final GlyphLayout glyphLayout;
    /**
     * Twice the height of the glyph "A" in the scope font, fixed at construction; it is the height
     * of the axis strip drawn under the band.
     */
    public final float labelPadding;
    /**
     * Strip height from setHeight; markers and band span baseY to baseY + thickness, and a
     * normalised value in [-1, 1] maps from the bottom to the top of that span.
     */
    public float thickness;
    public ChartTheme theme = ChartTheme.DARK;
    public float width;
    public MultiValueSeries multiValueSeries;
    /**
     * Pixel distance between the two markers from the last draw, or -1 when fewer than two markers
     * exist; the band, axis strip and label are drawn only when it is positive.
     */
    public float rangeWidth = -1F;

    public ScopeIndicator(AssetsHolder assetsHolder) {
        // startRegion and rangeRegion load the same region, so markers, band edges and band fill
        // share one texture and differ only by batch colour.
        startRegion = assetsHolder.getRegion("scope_time_range_indicator");
        rangeRegion = assetsHolder.getRegion("scope_time_range_indicator");
        axisRegion = assetsHolder.getRegion("scope_range_axis_time_line");
        circleRegion = assetsHolder.getRegion("plot_circle");
        font = assetsHolder.getFont("scope_font.otf");
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font, "A");
        glyphLayout = layout;
        // For example, if "A" measures 10 px high, labelPadding is 20 px.
        labelPadding = (float) 2 * glyphLayout.height;
    }

    @Override
    public final void setSeries(MultiValueSeries multiValueSeries) {
        this.multiValueSeries = multiValueSeries;
    }

    @Override
    public final void setHeight(float thickness) {
        this.thickness = thickness;
    }

    @Override
    public final void setX(float f) {
        offsetX = f;
    }

    @Override
    public final void setWidth(float f) {
        width = f;
    }

    @Override
    public final void setY(float f) {
        baseY = f;
    }

    /**
     * Рисует индикатор диапазона времени и значения данных на оси времени.
     */
    @Override
    public final void draw(SpriteBatch batch, ChartContext chartContext) {
        // Returning here happens before the batch colour is touched, so nothing needs restoring.
        if (!multiValueSeries.hasValues())
            return;

        Attribute attribute = multiValueSeries.getFirstAttribute();
        if (attribute == null)
            return;

        int lengthOfChart = multiValueSeries.getCapacity();
        // Each slot gets width / capacity pixels: width 300 and capacity 100 give 3 px, so index
        // 10 lands at offsetX + 30 and order 40 at offsetX + 120.
        float stepX = width / lengthOfChart;
        float leftX = offsetX + (multiValueSeries.getSeries(0).getAttributeIndex(attribute) * stepX);
        float rightX = offsetX + (multiValueSeries.getSeries(0).getOrder(attribute) * stepX);

        // The batch colour is saved here and restored at the end of draw.
        savedTransform.set(batch.getColor());
        batch.setColor(ScopeStyles.baseStyle);

        // -1 means that marker is absent; markers are 5 px wide and centred on their x by the 2.5
        // px offset.
        if (multiValueSeries.getSeries(0).getAttributeIndex(attribute) != -1 && multiValueSeries.getSeries(0).getOrder(attribute) != -1) {
            batch.draw(startRegion, leftX - 2.5F, baseY, 5F, thickness);
            batch.draw(startRegion, rightX - 2.5F, baseY, 5F, thickness);
            rangeWidth = Math.abs(leftX - rightX);
        } else if (multiValueSeries.getSeries(0).getAttributeIndex(attribute) != -1) {
            batch.draw(startRegion, leftX - 2.5F, baseY, 5F, thickness);
            rangeWidth = -1F;
        } else if (multiValueSeries.getSeries(0).getOrder(attribute) != -1) {
            batch.draw(startRegion, rightX - 2.5F, baseY, 5F, thickness);
            rangeWidth = -1F;
        } else {
            rangeWidth = -1F;
        }

        double max0y;
        // The half-span and midpoint use the stored max and min unless they are equal, then the
        // current ones; stored 20 and 80 give half-span 30 and midpoint 50, so value 65 normalises
        // to 0.5 and is drawn at baseY + 0.75 * thickness.
        if (multiValueSeries.getStoredMax(attribute) != multiValueSeries.getStoredMin(attribute)) {
            max0y = (multiValueSeries.getStoredMax(attribute) - multiValueSeries.getStoredMin(attribute)) / 2;
        } else {
            max0y = (multiValueSeries.getMaxValue(attribute) - multiValueSeries.getMinValue(attribute)) / 2;
        }


        double middleValue;
        if (multiValueSeries.getStoredMax(attribute) != multiValueSeries.getStoredMin(attribute)) {
            middleValue = (multiValueSeries.getStoredMax(attribute) + multiValueSeries.getStoredMin(attribute)) / 2;
        } else {
            middleValue = (multiValueSeries.getMaxValue(attribute) + multiValueSeries.getMinValue(attribute)) / 2;
        }

        SeriesMode valueType = multiValueSeries.getValueType(attribute);
        Array.ArrayIterator<Series> it0 = multiValueSeries.seriesList.iterator();

        while (it0.hasNext()) {
            Series seriesItem = it0.next();

            // Only series holding at least capacity values are plotted; empty or partly filled
            // series are skipped.
            if (seriesItem.countValues(attribute) == 0
                    || seriesItem.countValues(attribute) < lengthOfChart)
                continue;

            if (seriesItem.getValueType(attribute) == SeriesMode.VARIABLE) {
                double value;

                // The slot must be above 0, which also excludes a missing -1, and inside the value
                // array, before it is read.
                if (multiValueSeries.getSeries(0).getAttributeIndex(attribute) > 0
                        && (multiValueSeries.getSeries(0).getAttributeIndex(attribute)) < seriesItem.getValues(attribute).size) {

                    float base = this.baseY;
                    float half = thickness / 2F;

                    value = (seriesItem.getValues(attribute).get(multiValueSeries.getSeries(0).getAttributeIndex(attribute)) - middleValue) / max0y;

                    // Values outside [-1, 1] would fall outside the strip, so no circle is drawn;
                    // a zero half-span yields an infinite or NaN value, which also fails this
                    // test.
                    if (Math.abs(value) <= 1) {
                        float drawY = (float) (base + half
                                + value * thickness / 2);

                        float drawX = leftX;
                        // Circles are 16 px squares centred on the point by the 8 px offsets.
                        batch.draw(
                                circleRegion,
                                drawX - 8F,
                                drawY - 8F,
                                16F,
                                16F
                        );
                    }
                }

                if (multiValueSeries.getSeries(0).getOrder(attribute) > 0
                        && (multiValueSeries.getSeries(0).getOrder(attribute)) < seriesItem.getValues(attribute).size) {
                    float base = baseY;
                    float half = thickness / 2F;

                    value = (seriesItem.getValues(attribute).get(multiValueSeries.getSeries(0).getOrder(attribute)) - middleValue) / max0y;
                    if (Math.abs(value) <= 1) {
                        float drawY = (float) (base + half
                                + value * thickness / 2);
                        float drawX = rightX;

                        batch.draw(
                                circleRegion,
                                drawX - 8F,
                                drawY - 8F,
                                16F,
                                16F
                        );
                    }

                }

            } else {
                // Non-variable series plot only their first value, at both markers at the same
                // height.
                double value = seriesItem.getValues(attribute).get(0);
                double y;
                // With a flat stored range and a non-variable attribute, the value is scaled by
                // the max instead: value -5 with max -10 gives 0.5, then the sign flip makes -0.5,
                // keeping it below the centre.
                if (valueType != SeriesMode.VARIABLE &&
                        multiValueSeries.getStoredMax(attribute) == multiValueSeries.getStoredMin(attribute)) {
                    y = value / multiValueSeries.getMaxValue(attribute);
                    if (multiValueSeries.getMaxValue(attribute) < 0) {
                        y *= -1;
                    }
                } else {

                    y = (value - middleValue) / max0y;
                    if (Math.abs(y) > 1) {
                        // Only this series is skipped; later series and the range band are still
                        // drawn for this frame.
                        continue;
                    }
                }
                // With max and min both zero the division above gives no usable number, so the
                // circle is pinned to the centre line.
                if (multiValueSeries.getMaxValue(attribute) == 0 &&
                        multiValueSeries.getMinValue(attribute) == 0) {
                    y = 0;
                }
                // This local shadows the field for the rest of the branch.
                float baseY = this.baseY;
                float v = thickness / 2F;
                float alphaY = (float) (baseY + v
                        + y * thickness / 2);

                if (multiValueSeries.getSeries(0).getAttributeIndex(attribute) > 0 &&
                        (multiValueSeries.getSeries(0).getAttributeIndex(attribute)) < seriesItem.getValues(attribute).size) {
                    batch.draw(
                            circleRegion,
                            leftX - 8F,
                            alphaY - 8F,
                            16F,
                            16F
                    );
                }
                if (multiValueSeries.getSeries(0).getOrder(attribute) > 0
                        && (multiValueSeries.getSeries(0).getOrder(attribute)) < seriesItem.getValues(attribute).size) {
                    batch.draw(
                            circleRegion,
                            rightX - 8F,
                            alphaY - 8F,
                            16F,
                            16F
                    );
                }
            }
        }

        if (rangeWidth > 0) {
            batch.setColor(ScopeStyles.lightStyle);
            float v = baseY;
            // The band starts at the smaller x, so its width from rangeWidth stays positive
            // whichever marker is on the left.
            float x = leftX <= rightX ? leftX : rightX;
            batch.draw(
                    rangeRegion,
                    x,
                    v,
                    rangeWidth,
                    thickness
            );

            float y = baseY;
            batch.setColor(ScopeStyles.heavyStyle);
            // 4 px edges along the top and bottom of the band in the heavier colour.
            batch.draw(
                    startRegion,
                    leftX,
                    y + thickness - 4F,
                    rightX - leftX,
                    4F
            );
            batch.draw(
                    startRegion,
                    leftX,
                    y,
                    rightX - leftX,
                    4F
            );
            // The axis strip hangs below the strip, labelPadding high.
            batch.draw(
                    axisRegion,
                    leftX,
                    y - labelPadding,
                    rangeWidth,
                    labelPadding
            );

            String t1 = "s";
            // Duration is the time step times the slot distance: step 0.5 with slots 10 and 40
            // gives 15, formatted with unit "s".
            double t2 = multiValueSeries.getTimeStep() * Math.abs(multiValueSeries.getSeries(0).getAttributeIndex(attribute) -
                    multiValueSeries.getSeries(0).getOrder(attribute));
            String msg = NumberFormats.format0Unit(t1, t2);

            glyphLayout.setText(font, msg);
            font.setColor(theme.getFontColor());
            // The label x is leftX plus half the band minus the full text width; a 90 px band and
            // 30 px text put it at leftX + 15.
            float halfRange = (float) rangeWidth / 2;
            font.draw(batch, msg,
                    leftX + halfRange - glyphLayout.width,
                    baseY - glyphLayout.height / 2
            );
        }
        // Restores the colour saved at the start so later renderers see the batch unchanged.
        batch.setColor(savedTransform);

    }

    @Override
    public final void setTheme(ChartTheme chartTheme) {
        theme = chartTheme;
    }
}
