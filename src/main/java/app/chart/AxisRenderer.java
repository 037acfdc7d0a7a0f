/*
 * Draws one value axis of a chart: three horizontal grid rows with value labels, time-division
 * ticks under the axis, and a time-per-division label. The ChartRenderer setters store the series,
 * position, size and theme, and draw does the rendering. In the ChartContext's first pass, draw
 * computes three levels from the series and draws the lines. In its second pass, it draws the
 * shadow, labels and time scale. The levels and labels are fields shared by the two passes, so the
 * labels show the levels from the most recent first pass. The axis side picks the first or last
 * attribute and places shadow and labels at the left or right edge.
 */
package app.chart;

import app.display.NumberFormats;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import chart.series.MultiValueSeries;

import com.badlogic.gdx.graphics.Color;

import scope.Attribute;
import axis.AxisSide;

import chart.ChartContext;
import chart.ChartRenderer;
import chart.SeriesMode;

import kotlin.collections.CollectionsKt;

import assets.AssetsHolder;

import app.chart.ChartTheme;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Keeps the layout given by the setters plus scratch state (levels, labels, layout, clipper) that
 * is allocated once and reused on every draw.
 */
public final class AxisRenderer implements ChartRenderer {

    public final TextureRegion baseLine;
    public final BitmapFont font;
    /**
     * One label per grid row, indexed like levels.
     */
    public final ArrayList<String> labels;
    /**
     * Values for the bottom, middle and top grid rows (index 0, 1, 2), written by the first draw
     * pass and read by the second; all 0.0 until a first pass has run.
     */
    public final double[] levels;
    public final TextureRegion mainLine;
    public final TextureRegion dividerLine;
    /**
     * Reused to measure text: the height of "A" at construction, the width of right-side labels
     * and the width of the time-scale label.
     */
    public final GlyphLayout layout;
    public final TextureRegion secondaryLine;
    public final TextureRegion shadowLine;
    public final AxisSide axisMode;

    /**
     * Must be set through setSeries before draw, which throws UninitializedPropertyAccessException
     * while it is null.
     */
    public MultiValueSeries series;

    public ChartTheme theme;

    public float barWidth;
    public float height;
    public float originX;
    public float originY;
    /**
     * Vertical distance between grid rows; setHeight makes it half of height, so the three rows
     * fall on the bottom, middle and top of the axis.
     */
    public float tickSpacing;
    /**
     * Twice the height of "A" in font, fixed at construction, used as the height of the scale bar
     * under the last division.
     */
    public final float labelHeight;
    /**
     * Holds the batch colour while draw tints it, so the previous tint can be put back afterwards.
     */
    public final Color clipper;

    public AxisRenderer(AssetsHolder assetsHolder, AxisSide axisMode) {
        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
        this.axisMode = axisMode;

        this.font = assetsHolder.getFont("scope_font.otf");
        this.mainLine = assetsHolder.getRegion("axis_main_line");
        this.secondaryLine = assetsHolder.getRegion("axis_secondary_line");
        this.shadowLine = assetsHolder.getRegion("axisShadow");
        this.baseLine = assetsHolder.getRegion("axis_main_line");
        this.dividerLine = assetsHolder.getRegion("axis_divider");

        this.levels = new double[3];
        this.labels = new ArrayList<>(3);

        // ArrayList.set needs existing elements, so three placeholders go in before draw
        // overwrites them by index.
        this.labels.add("");
        this.labels.add("");
        this.labels.add("");

        this.theme = ChartTheme.DARK;

        this.clipper = new Color();

        GlyphLayout layout = new GlyphLayout();
        layout.setText(this.font, "A");

        this.layout = layout;

        this.labelHeight = 2 * this.layout.height;
    }

    @Override
    public final void setSeries(MultiValueSeries multiValueSeries) {
        Intrinsics.checkNotNullParameter(multiValueSeries, "multiValueSeries");
        this.series = multiValueSeries;
    }

    @Override
    public final void setHeight(float height) {
        this.height = height;
        // With height 200 the rows sit 0, 100 and 200 above originY.
        this.tickSpacing = height / 2;
    }

    @Override
    public final void setX(float originX) {
        this.originX = originX;
    }

    @Override
    public final void setWidth(float width) {
        // Full horizontal extent of the axis; grid lines span it and draw splits it into five time
        // divisions.
        this.barWidth = width;
    }

    @Override
    public final void setY(float originY) {
        this.originY = originY;
    }

    /**
     * Both passes first choose the attribute: the first of series.attributes for axis side ordinal
     * 0, the last for ordinal 1. An empty attribute list makes first or last throw
     * NoSuchElementException, and any other side throws NoWhenBranchMatchedException. ChartContext
     * ordinals other than 0 and 1 draw nothing.
     */
    @Override
    public final void draw(SpriteBatch spriteBatch, ChartContext chartContext) {
        Attribute attribute;
        switch (this.axisMode.ordinal()) {
            case 0:
                MultiValueSeries seriesForFirst = this.series;
                if (seriesForFirst != null) {
                    attribute = CollectionsKt.first(seriesForFirst.attributes);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                    throw null;
                }
            case 1:
                MultiValueSeries seriesForLast = this.series;
                if (seriesForLast != null) {
                    attribute = CollectionsKt.last(seriesForLast.attributes);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                    throw null;
                }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // Pass 0 stores levels and draws lines, and pass 1 formats those stored levels, so pass 0
        // must run first in a frame for labels to match the grid.
        switch (chartContext.ordinal()) {
            case 0:

                double maxVal;
                double minVal;
                double minLevel;
                double maxLevel;
                double midLevel;

                int mainLinePosition;

                int i;
                MultiValueSeries seriesForMax = this.series;
                if (seriesForMax != null) {
                    maxVal = seriesForMax.getStoredMax(attribute);
                    MultiValueSeries seriesForMin = this.series;
                    if (seriesForMin != null) {
                        minVal = seriesForMin.getStoredMin(attribute);
                        // The configured range limits set the top and bottom levels; without one
                        // (both limits equal) the data max and min stand in.
                        if (!(minVal == maxVal)) {
                            maxLevel = maxVal;
                        } else {
                            MultiValueSeries seriesForRangeMax = this.series;
                            if (seriesForRangeMax != null) {
                                maxLevel = seriesForRangeMax.getMaxValue(attribute);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                                throw null;
                            }
                        }
                        if (!(minVal == maxVal)) {
                            minLevel = minVal;
                        } else {
                            MultiValueSeries seriesForRangeMin = this.series;
                            if (seriesForRangeMin != null) {
                                minLevel = seriesForRangeMin.getMinValue(attribute);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                                throw null;
                            }
                        }
                        // Without a configured range this is the data midpoint.
                        if (minVal == maxVal) {
                            midLevel = (minLevel + maxLevel) / 2;
                        } else {
                            midLevel = (minVal + maxVal) / 2;
                        }
                        MultiValueSeries seriesForMode = this.series;
                        if (seriesForMode != null) {
                            SeriesMode mode = seriesForMode.getValueType(attribute);
                            // CONST is only honoured without a configured range; with one, the
                            // axis uses the variable layout.
                            if (mode == SeriesMode.CONST && !(minVal == maxVal)) {
                                mode = SeriesMode.VARIABLE;
                            }
                            switch (mode.ordinal()) {
                                // Zero-anchored layout. For example, maxLevel 8 gives levels 0, 4,
                                // 8 with the thick line on the bottom row (-1). minLevel -6 with
                                // maxLevel -2 gives -6, -3, 0 with the thick line on the top row
                                // (1).
                                case 0:
                                    // When both levels are 0, a symmetric -1, 0, 1 scale with zero
                                    // on the middle row is used instead of three rows of 0.
                                    if (maxLevel == 0 && minLevel == 0) {
                                        this.levels[0] = -1.0;
                                        this.levels[1] = 0.0;
                                        this.levels[2] = 1.0;
                                        mainLinePosition = 0;
                                        break;
                                    } else if (maxLevel < 0) {
                                        this.levels[0] = minLevel;
                                        this.levels[1] = minLevel / 2;
                                        this.levels[2] = 0.0;
                                        mainLinePosition = 1;
                                    } else {
                                        this.levels[0] = 0.0;
                                        this.levels[1] = maxLevel / 2;
                                        this.levels[2] = maxLevel;
                                        mainLinePosition = -1;
                                    }
                                    break;
                                // Spreads the rows from min to max around the midpoint; for
                                // example, min -4 and max 10 give -4, 3, 10. The thick line marks
                                // the middle row only when that midpoint is exactly 0.
                                case 1:
                                    // 999 matches no row, so no line is drawn as the main line
                                    mainLinePosition = midLevel == 0 ? 0 : 999;

                                    this.levels[0] = minLevel;
                                    this.levels[1] = midLevel;
                                    this.levels[2] = maxLevel;
                                    break;
                                // Any other mode keeps the levels the previous draw stored and
                                // thickens the middle row.
                                default:
                                    mainLinePosition = 0;
                                    break;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                    throw null;
                }

                this.clipper.set(spriteBatch.getColor());
                spriteBatch.setColor(this.theme.getLineMainColor());

                // Row i = -1, 0, 1 shows levels[i + 1]. The row whose i equals mainLinePosition
                // gets the 4-px main line centred on y, and the others get 1-px secondary lines.
                for (i = -1; i < 2; i++) {
                    float y = this.originY + (this.height / 2) + (i * this.tickSpacing);
                    if (i == mainLinePosition) {
                        spriteBatch.draw(this.mainLine, this.originX, y - 2, this.barWidth, 4.f);
                    } else {
                        spriteBatch.draw(this.secondaryLine, this.originX, y - 0.5f, this.barWidth, 1.f);
                    }
                }

                // Four ticks split the width into five equal divisions, each tick 2 px wide and
                // hanging from 11 to 1 px below originY. With barWidth 500 they sit at originX +
                // 100, 200, 300, 400.
                float divisionWidth = this.barWidth / 5;
                for (i = 1; i < 5; i++) {
                    spriteBatch.draw(this.dividerLine, this.originX + (i * divisionWidth), this.originY - 11.f, 2.f, 10.f);
                }

                // The scale bar covers the last fifth below the axis, the span that the time-scale
                // label from pass 1 describes.
                spriteBatch.draw(this.baseLine, this.originX + 4 * divisionWidth, this.originY - this.labelHeight, divisionWidth, this.labelHeight);

                spriteBatch.setColor(this.clipper);
                break;

            case 1:

                this.clipper.set(spriteBatch.getColor());
                // The shadow is tinted with the theme's background colour and the saved tint is
                // restored before text is drawn.
                spriteBatch.setColor(this.theme.getBackgroundScopeColor());

                String timeScale;
                switch (this.axisMode.ordinal()) {
                    case 0:
                        // Left side: the shadow starts 10 px left of originX, a fifth of the width
                        // wide and 1.5 times the height tall.
                        spriteBatch.draw(this.shadowLine, this.originX - 10, this.originY - 4, this.barWidth * 0.2f, this.height * 1.5f);
                        break;
                    case 1:
                        // Right side: a shadow 0.3 widths wide and 1.5 heights tall whose x is
                        // originX + 0.75 widths + 10. It is rotated 180 degrees about its own
                        // centre (0.15 width, 0.75 height), which flips the image within the same
                        // rectangle.
                        spriteBatch.draw(this.shadowLine, this.originX + this.barWidth + 10 - 0.25f * this.barWidth, this.originY - 2, this.barWidth * 0.15f, this.height * 0.75f, this.barWidth * 0.3f, this.height * 1.5f, 1.f, 1.f, 180.f);
                        break;
                }

                spriteBatch.setColor(this.clipper);

                // Each level is formatted with its attribute's unit. When two neighbouring labels
                // come out equal, all three are redone with format2Unit, then with format3Unit.
                // The first and last labels are never compared, and labels that still collide
                // after format3Unit are kept.
                this.labels.set(0, NumberFormats.format1Unit(attribute.getUnit(), this.levels[0]));
                this.labels.set(1, NumberFormats.format1Unit(attribute.getUnit(), this.levels[1]));
                this.labels.set(2, NumberFormats.format1Unit(attribute.getUnit(), this.levels[2]));

                if (Intrinsics.areEqual(this.labels.get(0), this.labels.get(1)) || Intrinsics.areEqual(this.labels.get(1), this.labels.get(2))) {
                    this.labels.set(0, NumberFormats.format2Unit(attribute.getUnit(), this.levels[0]));
                    this.labels.set(1, NumberFormats.format2Unit(attribute.getUnit(), this.levels[1]));
                    this.labels.set(2, NumberFormats.format2Unit(attribute.getUnit(), this.levels[2]));

                    if (Intrinsics.areEqual(this.labels.get(0), this.labels.get(1)) || Intrinsics.areEqual(this.labels.get(1), this.labels.get(2))) {
                        this.labels.set(0, NumberFormats.format3Unit(attribute.getUnit(), this.levels[0]));
                        this.labels.set(1, NumberFormats.format3Unit(attribute.getUnit(), this.levels[1]));
                        this.labels.set(2, NumberFormats.format3Unit(attribute.getUnit(), this.levels[2]));
                    }
                }

                // Labels use the same row positions as the grid lines, with label row + 1 on row.
                for (int row = -1; row < 2; row++) {
                    float labelY = this.originY + (this.height / 2) + (row * this.tickSpacing);
                    this.font.setColor(this.theme.getFontColor());
                    switch (this.axisMode.ordinal()) {
                        case 0:
                            // libGDX draws text downward from y, so raising y by half the cap
                            // height centres the capitals on the row's line.
                            this.font.draw(spriteBatch, this.labels.get(row + 1), this.originX, labelY + (this.font.getData().capHeight / 2));
                            break;
                        case 1:
                            // Right side: the label is measured so it ends at the right edge.
                            // Starting 0.9 widths left lets a tenth overhang; a 40-px label starts
                            // 36 px left of the edge.
                            this.layout.setText(this.font, this.labels.get(row + 1));
                            this.font.draw(spriteBatch, this.labels.get(row + 1), this.originX + this.barWidth - this.layout.width * 0.9f, labelY + (this.font.getData().capHeight / 2));
                            break;
                    }
                }

                float barWidthFifth = this.barWidth / 5;

                MultiValueSeries seriesForStep = this.series;
                if (seriesForStep != null) {
                    // Time per division is the time step times the number of values, spread over
                    // five divisions; a step of 0.001 with 1000 values gives 0.2, formatted with
                    // unit s.
                    double timeScaleMicro = seriesForStep.getTimeStep();
                    MultiValueSeries seriesForCount = this.series;
                    if (seriesForCount != null) {
                        timeScaleMicro *= seriesForCount.countValues(Attribute.NONE);
                        timeScale = NumberFormats.format0Unit("s", timeScaleMicro / 5);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("multiValueSeries");
                    throw null;
                }

                this.layout.setText(this.font, timeScale);
                // barWidthFifth * 5 is the full width, so the label is right-aligned to the axis's
                // right edge and sits half a line below originY, beside the scale bar from pass 0.
                this.font.draw(spriteBatch, timeScale, barWidthFifth * 5 + this.originX - this.layout.width, this.originY - this.layout.height / 2);
                break;
        }
    }

    @Override
    public final void setTheme(ChartTheme theme) {
        // The theme is read on every draw, so a change shows from the next frame.
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.theme = theme;
    }
}
