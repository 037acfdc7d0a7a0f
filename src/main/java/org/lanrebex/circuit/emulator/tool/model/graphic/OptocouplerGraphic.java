/*
 * Draws an optocoupler symbol: a diode on the negative-x side of the model centre, a transistor on
 * the positive-x side, two arrows between them and a rectangular border. initPoints has to run
 * first. It fills five point lists from fixed offsets about the model centre, and the draw methods
 * and getModifiablePoints read those lists by fixed index. Reading a list that was never set
 * throws UninitializedPropertyAccessException naming it. pipelineDrawOutline colours each wire
 * from the voltages of terminals 0 to 3. updateCurrent advances two dot counters from the terminal
 * 0 and terminal 3 values, pipelineDrawCurrent uses them to animate current, and getInfo prints
 * the same two values as text.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import app.display.Colors;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import geometry.Point2;
import graphics.Color2;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.OptocouplerModel;
import app.resource.ComponentModel;
import app.resource.ResourceResolver;
import kotlin.jvm.internal.Intrinsics;
import shapes.ShapeRenderer;
import vellalor.datastore.preferences.protobuf.PointFactory;
import geometry.GeometryUtils;

/**
 * Renders an OptocouplerModel by keeping five lists of points placed relative to the model centre
 * and joining them with lines. initPoints fills the lists. Before that call, getModifiablePoints
 * and both pipeline draw methods throw on their first list read. The two double counters carry the
 * current animation from one frame to the next. updateCurrent writes them and pipelineDrawCurrent
 * only reads them, so the dots stay still unless updateCurrent runs.
 */
public final class OptocouplerGraphic extends BaseComponentGraphic<OptocouplerModel> {
    /**
     * Eight points forming two arrows, indexed in the order initPoints adds them. For each arrow
     * there is a shaft start, a tip and two barb ends, and both barbs are joined to the tip: index
     * 1 for the first arrow and index 5 for the second. Unlike the wires, these are drawn in
     * Colors.light rather than a voltage colour.
     */
    private /* lateinit */ List<Point2> arrows;
    /**
     * Four corners of the rectangle around the symbol, at offsets (-56, 80), (-56, -80), (56, -80)
     * and (56, 80) from the centre. pipelineDrawOutline joins them 0-1-2-3 and closes the loop
     * with 3-0, so the corners must stay in this order around the rectangle.
     */
    private /* lateinit */ List<Point2> border;
    /**
     * Eight points of the diode drawing. 0 to 1 is the upper wire. 2 to 3 is the bar forming the
     * triangle base, and 4 is the triangle apex joined to both 2 and 3. 4 to 5 is the lower wire,
     * and 6 to 7 is the bar level with the apex. pipelineDrawOutline depends on this order, so
     * inserting a point in initPoints shifts every later index it reads.
     */
    private /* lateinit */ List<Point2> diodeBody;
    /**
     * Running dot position for the diode path, starting at 0.0 as the default for a double field.
     * updateCurrent replaces it with updateDotCount's result. pipelineDrawCurrent passes it
     * unchanged to each of the three diode segments.
     */
    private double diodeCurrentCount;
    /**
     * Four inner wire ends that the terminals connect to. Indices 0 and 1 pair with terminals 0
     * and 1 on the diode side (x offset -24), and indices 2 and 3 pair with terminals 2 and 3 on
     * the transistor side (x offset 43). Both draw methods join terminals[i].point to
     * leads.get(i), so this order must match the terminal numbering.
     */
    private /* lateinit */ List<Point2> leads;
    /**
     * Ten points of the transistor drawing. 0 to 1 to 2 is the wire from terminal 3's side into
     * the bar. 3 to 4 is the vertical bar at x offset 14. 5 to 6 to 7 is the wire toward terminal
     * 2's side, and 8 and 9 are the ends of two short strokes that meet at 6. Points 2 and 5 also
     * lie on the bar, and pipelineDrawCurrent crosses between them.
     */
    private /* lateinit */ List<Point2> transistorBody;
    /**
     * Running dot position for the transistor path, starting at 0.0. It is driven by terminal 3's
     * value in updateCurrent and shared by the six transistor-path segments in
     * pipelineDrawCurrent.
     */
    private double transistorCurrentCount;

    /**
     * Hands the model to the base class. No point list is created here, so all five lists stay
     * null until initPoints runs, and any draw before then throws.
     */
    public OptocouplerGraphic(OptocouplerModel model) {
        super(model);
    }

    /**
     * Returns true, so this component type reports that it may be flipped. The class keeps no flip
     * flag of its own; its drawing comes entirely from the point lists and the terminal points.
     */
    @Override
    public boolean canFlip() {
        return true;
    }

    /**
     * Returns 160, the full y span of the border rectangle (offsets -80 to 80). The collision box
     * is therefore taller than the 128 reported by getHeight.
     */
    @Override
    public int getCollideHeight() {
        return 160;
    }

    /**
     * Returns 128, which is wider than the border's x span of 112 (offsets -56 to 56), leaving 16
     * units beyond the drawn rectangle.
     */
    @Override
    public int getCollideWidth() {
        return 128;
    }

    /**
     * Nominal height of 128, the same value getWidth returns. The drawn border spans 160 on y, so
     * the outline reaches past this height, while the collision height of 160 matches the border.
     */
    @Override
    public int getHeight() {
        return 128;
    }

    /**
     * Centres a label of width i on the model: the centre x is truncated to an int, and half of i
     * is subtracted using integer division. For a centre x of 200.7 and an i of 51, the cast gives
     * 200 and 51 / 2 gives 25, so the label starts at 175.
     */
    @Override
    public int getLabelX(int i) {
        return (int) getModelCenter().x - i / 2;
    }

    /**
     * Sets the label y to the truncated centre y minus 96, ignoring i; a centre y of 300.9 gives
     * 300 - 96 = 204. The offset of 96 is larger than the border's 80, so the label falls outside
     * the rectangle on that side.
     */
    @Override
    public int getLabelY(int i) {
        return ((int) getModelCenter().y) - 96;
    }

    /**
     * Returns a new list holding the point objects of leads, diodeBody, transistorBody, arrows and
     * border, in that order: 4 + 8 + 10 + 8 + 4 = 34 entries after initPoints. addAll copies
     * references, not points, so any change a caller makes to these entries changes the geometry
     * the draw methods use.
     */
    @Override
    public List<Point2> getModifiablePoints() {
        // The nested null checks guard each addAll in turn. The first list still unset throws
        // UninitializedPropertyAccessException with its field name, so a caller never receives a
        // partly filled list.
        ArrayList arrayList = new ArrayList();
        List<Point2> list = this.leads;
        if (list != null) {
            arrayList.addAll(list);
            List<Point2> list2 = this.diodeBody;
            if (list2 != null) {
                arrayList.addAll(list2);
                List<Point2> list3 = this.transistorBody;
                if (list3 != null) {
                    arrayList.addAll(list3);
                    List<Point2> list4 = this.arrows;
                    if (list4 != null) {
                        arrayList.addAll(list4);
                        List<Point2> list5 = this.border;
                        if (list5 != null) {
                            arrayList.addAll(list5);
                            return arrayList;
                        }
                        // The throw null statements after each Intrinsics call are not reached,
                        // because the helper itself throws. They only close the branch so the
                        // method needs no return value there.
                        Intrinsics.throwUninitializedPropertyAccessException("border");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("arrows");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    /**
     * Same 128 as getHeight, making the nominal footprint square even though the border drawn is
     * 112 by 160.
     */
    @Override
    public int getWidth() {
        return 128;
    }

    /**
     * Builds the info text in the shared stringBuilder: a component name line, then the terminal 0
     * and terminal 3 values, each formatted by NumberFormats.format2Unit with unit "A". The
     * builder is turned into a new String before returning, so a later call that reuses the
     * builder leaves an earlier result unchanged.
     */
    @Override
    public String getInfo() {
        clearStringBuilder();
        StringBuilder sb = this.stringBuilder;
        // mModel is dereferenced in the statement after this one. getClass() throws
        // NullPointerException when mModel is null, so a missing model stops the method before
        // anything is appended.
        ResourceResolver resourceResolver = this.resourceResolver;
        ((OptocouplerModel) this.mModel).getClass();
        // Writes the name for ComponentType.OPTOCOUPLER into sb, passing null as the third
        // argument and "\n" as the last. The two value lines below then start on a line of their
        // own.
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.OPTOCOUPLER, null, sb, "\n");
        // Iin comes from getTerminalVoltage(0), the same call that drives the diode dots in
        // pipelineDrawCurrent and updateCurrent, so the text and the animation share one value. A
        // newline separates it from Iout.
        sb.append("Iin = ").append(NumberFormats.format2Unit("A", this.mModel.getTerminalVoltage(0))).append("\n");
        // Iout reads terminal 3, the value behind the transistor path. No newline follows, so the
        // text ends after this value.
        sb.append("Iout = ").append(NumberFormats.format2Unit("A", this.mModel.getTerminalVoltage(3)));
        String sb2 = this.stringBuilder.toString();
        // Throws with a message naming toString(...) if the builder ever returned null; otherwise
        // the string is returned unchanged.
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Rebuilds all five point lists from the current model centre, creating fresh lists so points
     * from an earlier call are dropped. Each position is an offset pair from getModelCenter(),
     * which is read again before each call. The order of the calls fixes the indices the draw
     * methods read. The list returned by each ValueFormatter.addOffsetPointAndCreateList call
     * becomes the next field: after leads comes diodeBody, after transistorBody comes arrows, and
     * after arrows comes border.
     */
    @Override
    public void initPoints() {
        List<Point2> newLeads = new ArrayList<>();
        // The field is assigned before any point is added, so the re-reads of this.leads below get
        // this same list.
        this.leads = newLeads;
        Point2 center = getModelCenter();
        // leads[0] at offset (-24, 64), the diode-side end that terminal 0 is joined to.
        PointFactory.addOffsetPoint(center, center, -24.0f, 64.0f, newLeads);
        // Before each addition the field is re-read and null-checked. The throw branch reports the
        // field name only if the field were null, which cannot be the case right after the
        // assignment above.
        List<Point2> leadsList = this.leads;
        if (leadsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        center = getModelCenter();
        // leads[1] at (-24, -64), paired with terminal 1. It shares x with leads[0], so the
        // straight diode current path between them is vertical.
        GeometryUtils.addOffsetPoint(center, center, -24.0f, -64.0f, leadsList);
        List<Point2> list = this.leads;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        center = getModelCenter();
        // leads[2] at (43, -64), paired with terminal 2 on the transistor side.
        GeometryUtils.addOffsetPoint(center, center, 43.0f, -64.0f, list);
        List<Point2> list2 = this.leads;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        center = getModelCenter();
        // Adds leads[3] at (43, 64) for terminal 3 and returns the list that becomes diodeBody.
        // leads ends with four entries, matching leads.get(0) to get(3) in the draw methods.
        List<Point2> diodeBodyList = ValueFormatter.addOffsetPointAndCreateList(center, center, 43.0f, 64.0f, list2);
        this.diodeBody = diodeBodyList;
        center = getModelCenter();
        // diodeBody[0] at raw offset (-32, 64). The loop further down shifts diodeBody by 8 on x,
        // so this point ends at -24, the same offsets as leads[0], and the upper diode wire starts
        // exactly where the lead ends.
        PointFactory.addOffsetPoint(center, center, -32.0f, 64.0f, diodeBodyList);
        List<Point2> list3 = this.diodeBody;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        // diodeBody[1] at (-32, 16) is the lower end of the upper wire and the middle of the first
        // bar. The bar's ends come next.
        GeometryUtils.addOffsetPoint(center, center, -32.0f, 16.0f, list3);
        List<Point2> list4 = this.diodeBody;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        // diodeBody[2] at (-49, 16) and, next, [3] at (-17, 16) are the bar ends, 16 either side
        // of [1]. After the shift the bar runs from x -41 to -9.
        GeometryUtils.addOffsetPoint(center, center, -49.0f, 16.0f, list4);
        List<Point2> list5 = this.diodeBody;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -17.0f, 16.0f, list5);
        List<Point2> list6 = this.diodeBody;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        // diodeBody[4] at (-32, -16) is the apex. pipelineDrawOutline joins it to both bar ends
        // [2] and [3] to close the triangle, and the lower wire also starts from it.
        GeometryUtils.addOffsetPoint(center, center, -32.0f, -16.0f, list6);
        List<Point2> list7 = this.diodeBody;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        // diodeBody[5] at (-32, -64). After the shift it lands on -24, like leads[1], so the lower
        // wire ends on terminal 1's lead.
        GeometryUtils.addOffsetPoint(center, center, -32.0f, -64.0f, list7);
        List<Point2> list8 = this.diodeBody;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        // diodeBody[6] at (-49, -16) and, next, [7] at (-17, -16) form the second bar. It is level
        // with the apex [4] and 32 long, the same as the first bar.
        GeometryUtils.addOffsetPoint(center, center, -49.0f, -16.0f, list8);
        List<Point2> list9 = this.diodeBody;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -17.0f, -16.0f, list9);
        List<Point2> list10 = this.diodeBody;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
            throw null;
        }

        // Moves each diodeBody point 8 toward positive x once all eight exist; every raw offset
        // above is 8 short of its final place. Moving this loop before the last addition would
        // leave that point unshifted. Running it a second time would push the diode 16 away from
        // leads[0] and leads[1].
        for (Point2 point : list10) {
            point.offset(8.0f, 0.0f);
        }
        // transistorBody starts as a fresh list instead of one returned by the helper. diodeBody
        // received its last point above, and nothing more is added to it.
        List<Point2> list11 = new ArrayList<>();
        this.transistorBody = list11;

        center = getModelCenter();
        // transistorBody[0] at (43, 64), the same offsets as leads[3], so the wire from terminal 3
        // continues from the lead without a gap.
        PointFactory.addOffsetPoint(center, center, 43.0f, 64.0f, list11);
        List<Point2> list12 = this.transistorBody;
        if (list12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[1] at (43, 29) ends the straight part of that wire.
        GeometryUtils.addOffsetPoint(center, center, 43.0f, 29.0f, list12);
        List<Point2> list13 = this.transistorBody;
        if (list13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[2] at (14, 10) is where the wire meets the bar, giving a diagonal 29
        // across and 19 on y from [1].
        GeometryUtils.addOffsetPoint(center, center, 14.0f, 10.0f, list13);
        List<Point2> list14 = this.transistorBody;
        if (list14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[3] at (14, 32) and, next, [4] at (14, -32) are the bar ends, a 64-long
        // vertical stroke at x 14. Points [2] and [5], at y 10 and -10, lie on that stroke.
        GeometryUtils.addOffsetPoint(center, center, 14.0f, 32.0f, list14);
        List<Point2> list15 = this.transistorBody;
        if (list15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 14.0f, -32.0f, list15);
        List<Point2> list16 = this.transistorBody;
        if (list16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[5] at (14, -10) mirrors [2] across the centre's y and starts the wire
        // toward terminal 2.
        GeometryUtils.addOffsetPoint(center, center, 14.0f, -10.0f, list16);
        List<Point2> list17 = this.transistorBody;
        if (list17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[6] at (43, -29) mirrors [1]. pipelineDrawOutline draws three lines from
        // it: to [7], to [8] and to [9].
        GeometryUtils.addOffsetPoint(center, center, 43.0f, -29.0f, list17);
        List<Point2> list18 = this.transistorBody;
        if (list18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[7] at (43, -64), the same offsets as leads[2], so the terminal 2 wire
        // meets the body without a gap.
        GeometryUtils.addOffsetPoint(center, center, 43.0f, -64.0f, list18);
        List<Point2> list19 = this.transistorBody;
        if (list19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // transistorBody[8] at (35, -17) and, next, [9] at (29, -28) are the far ends of the two
        // strokes meeting at [6]. They lie 8 and 14 back toward the bar on x, so the strokes form
        // a V whose point is at [6].
        GeometryUtils.addOffsetPoint(center, center, 35.0f, -17.0f, list19);
        List<Point2> list20 = this.transistorBody;
        if (list20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
            throw null;
        }

        center = getModelCenter();
        // Adds transistorBody[9] and returns the list stored as arrows, leaving transistorBody
        // with ten entries, indices 0 to 9.
        List<Point2> arrowsList = ValueFormatter.addOffsetPointAndCreateList(center, center, 29.0f, -28.0f, list20);
        this.arrows = arrowsList;

        center = getModelCenter();
        // First arrow: shaft from [0] at (-4, 8) to the tip [1] at (7, 8), with barbs [2] at (1,
        // 12) and [3] at (1, 4). Each barb is 6 back from the tip on x and 4 off the shaft on y.
        // The tip has the largest x, so the arrow points from the diode side toward the transistor
        // side.
        PointFactory.addOffsetPoint(center, center, -4.0f, 8.0f, arrowsList);
        List<Point2> list21 = this.arrows;
        if (list21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 7.0f, 8.0f, list21);
        List<Point2> list22 = this.arrows;
        if (list22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 1.0f, 12.0f, list22);
        List<Point2> list23 = this.arrows;
        if (list23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 1.0f, 4.0f, list23);
        List<Point2> list24 = this.arrows;
        if (list24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        // Second arrow, a copy of the first at y -8: [4] at (-4, -8) to the tip [5] at (7, -8),
        // with barbs [6] at (1, -12) and [7], added next at (1, -4).
        GeometryUtils.addOffsetPoint(center, center, -4.0f, -8.0f, list24);
        List<Point2> list25 = this.arrows;
        if (list25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 7.0f, -8.0f, list25);
        List<Point2> list26 = this.arrows;
        if (list26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 1.0f, -12.0f, list26);
        List<Point2> list27 = this.arrows;
        if (list27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrows");
            throw null;
        }

        center = getModelCenter();
        // Adds arrows[7] and returns the list stored as border, so arrows ends with eight entries.
        List<Point2> borderList = ValueFormatter.addOffsetPointAndCreateList(center, center, 1.0f, -4.0f, list27);
        this.border = borderList;

        center = getModelCenter();
        // The corners are added in order around the rectangle, so the segments 0-1, 1-2, 2-3 and
        // 3-0 trace its sides. Swapping two corners would draw a diagonal across the symbol in
        // place of a side.
        PointFactory.addOffsetPoint(center, center, -56.0f, 80.0f, borderList);
        List<Point2> list28 = this.border;
        if (list28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("border");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -56.0f, -80.0f, list28);
        List<Point2> list29 = this.border;
        if (list29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("border");
            throw null;
        }

        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 56.0f, -80.0f, list29);
        List<Point2> list30 = this.border;
        // Last corner at (56, 80); the else branch throws only if border were null.
        if (list30 != null) {
            center = getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 56.0f, 80.0f, list30);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("border");
            throw null;
        }
    }

    /**
     * Animates current with drawCurrent, one straight segment at a time. The diode path runs
     * terminal 0, leads[0], leads[1], terminal 1, using the terminal 0 value and
     * diodeCurrentCount. The transistor path runs terminal 3, leads[3], then transistorBody 0, 1,
     * 2, 5, 6 and 7, using the terminal 3 value and transistorCurrentCount. The counts are only
     * read here, and updateCurrent is what moves them.
     */
    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Throws with the parameter name "batch" if the batch is null, before any model value is
        // read.
        Intrinsics.checkNotNullParameter(batch, "batch");
        // Read once and reused for all three diode segments, so those segments draw with one value
        // in a given call.
        double terminalVoltage = this.mModel.getTerminalVoltage(0);
        Point2 point2 = ((OptocouplerModel) this.mModel).terminals[0].point;
        List<Point2> list = this.leads;
        if (list != null) {
            // The diode path skips diodeBody and goes straight from leads[0] to leads[1]. Both sit
            // at x offset -24, the same x as the diode's wires and apex after the 8 shift, so the
            // dots travel along the drawn symbol.
            drawCurrent(batch, point2, list.get(0), terminalVoltage, this.diodeCurrentCount);
            List<Point2> list2 = this.leads;
            if (list2 != null) {
                Point2 point22 = list2.get(0);
                List<Point2> list3 = this.leads;
                if (list3 != null) {
                    drawCurrent(batch, point22, list3.get(1), terminalVoltage, this.diodeCurrentCount);
                    List<Point2> list4 = this.leads;
                    if (list4 != null) {
                        // The last diode segment ends on terminal 1's point. Consecutive segments
                        // share their end points, so the three pieces join into one path.
                        drawCurrent(batch, list4.get(1), ((OptocouplerModel) this.mModel).terminals[1].point, terminalVoltage, this.diodeCurrentCount);
                        // Terminal 3's value is read once and shared by the six transistor
                        // segments, just as terminal 0's value is for the diode.
                        double terminalVoltage2 = this.mModel.getTerminalVoltage(3);
                        Point2 point23 = ((OptocouplerModel) this.mModel).terminals[3].point;
                        List<Point2> list5 = this.leads;
                        if (list5 != null) {
                            // Starts the transistor path at terminal 3, the terminal whose colour
                            // pipelineDrawOutline uses for this upper wire.
                            drawCurrent(batch, point23, list5.get(3), terminalVoltage2, this.transistorCurrentCount);
                            List<Point2> list6 = this.leads;
                            if (list6 != null) {
                                Point2 point24 = list6.get(3);
                                List<Point2> list7 = this.transistorBody;
                                if (list7 != null) {
                                    // leads[3] and transistorBody[0] share the offsets (43, 64),
                                    // so this segment has no length when both points come from the
                                    // same centre.
                                    drawCurrent(batch, point24, list7.get(0), terminalVoltage2, this.transistorCurrentCount);
                                    List<Point2> list8 = this.transistorBody;
                                    if (list8 != null) {
                                        Point2 point25 = list8.get(0);
                                        List<Point2> list9 = this.transistorBody;
                                        if (list9 != null) {
                                            // transistorBody[0] to [1], the straight upper part of
                                            // the wire.
                                            drawCurrent(batch, point25, list9.get(1), terminalVoltage2, this.transistorCurrentCount);
                                            List<Point2> list10 = this.transistorBody;
                                            if (list10 != null) {
                                                Point2 point26 = list10.get(1);
                                                List<Point2> list11 = this.transistorBody;
                                                if (list11 != null) {
                                                    // transistorBody[1] to [2], the diagonal into the
                                                    // bar.
                                                    drawCurrent(batch, point26, list11.get(2), terminalVoltage2, this.transistorCurrentCount);
                                                    List<Point2> list12 = this.transistorBody;
                                                    if (list12 != null) {
                                                        Point2 point27 = list12.get(2);
                                                        List<Point2> list13 = this.transistorBody;
                                                        if (list13 != null) {
                                                            // From transistorBody[2] to [5] the path goes along
                                                            // the bar from y 10 to y -10, without visiting the
                                                            // bar ends [3] and [4].
                                                            drawCurrent(batch, point27, list13.get(5), terminalVoltage2, this.transistorCurrentCount);
                                                            List<Point2> list14 = this.transistorBody;
                                                            if (list14 != null) {
                                                                Point2 point28 = list14.get(5);
                                                                List<Point2> list15 = this.transistorBody;
                                                                if (list15 != null) {
                                                                    // transistorBody[5] to [6], the lower diagonal out
                                                                    // of the bar.
                                                                    drawCurrent(batch, point28, list15.get(6), terminalVoltage2, this.transistorCurrentCount);
                                                                    List<Point2> list16 = this.transistorBody;
                                                                    if (list16 != null) {
                                                                        Point2 point29 = list16.get(6);
                                                                        List<Point2> list17 = this.transistorBody;
                                                                        if (list17 != null) {
                                                                            // The last segment goes from transistorBody[6] to
                                                                            // [7]. No segment reaches terminal 2's point, so the
                                                                            // dots on this path stop at the lead end.
                                                                            drawCurrent(batch, point29, list17.get(7), terminalVoltage2, this.transistorCurrentCount);
                                                                            return;
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                            throw null;
                                                                        }
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("leads");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("leads");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("leads");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    /**
     * Draws the symbol as straight lines, calling setVoltageColor before each group; a line uses
     * the colour set most recently, so the call order decides each segment's colour. Terminal 0's
     * colour covers its lead, the upper diode wire and the triangle. Terminal 1's covers its lead,
     * the lower wire and the second bar. Terminal 2's covers its lead, the lower transistor wire
     * and the V. Terminal 3's covers its lead, the upper wire and the bar. Child 1's colour
     * redraws the bar, and Colors.light covers the arrows and the border.
     */
    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // All four terminal colours come from getModel().getVoltage2(0) to (3) and are
        // null-checked before drawing starts, so a null colour stops the method before any line is
        // drawn.
        Color2 voltageColor = getVoltageColor(getModel().getVoltage2(0));
        Intrinsics.checkNotNullExpressionValue(voltageColor, "getVoltageColor(...)");
        Color2 voltageColor2 = getVoltageColor(getModel().getVoltage2(1));
        Intrinsics.checkNotNullExpressionValue(voltageColor2, "getVoltageColor(...)");
        Color2 voltageColor3 = getVoltageColor(getModel().getVoltage2(2));
        Intrinsics.checkNotNullExpressionValue(voltageColor3, "getVoltageColor(...)");
        Color2 voltageColor4 = getVoltageColor(getModel().getVoltage2(3));
        Intrinsics.checkNotNullExpressionValue(voltageColor4, "getVoltageColor(...)");
        // Applies terminal 0's colour for the first group.
        setVoltageColor(shapeRenderer, voltageColor);
        Point2 point2 = ((OptocouplerModel) getModel()).terminals[0].point;
        List<Point2> list = this.leads;
        if (list != null) {
            // Joins terminal 0 to leads[0]. The next stroke starts at diodeBody[0], whose offsets
            // equal leads[0], so no line is needed between the two lists.
            shapeRenderer.line(point2, list.get(0));
            List<Point2> list2 = this.diodeBody;
            if (list2 != null) {
                Point2 point22 = list2.get(0);
                List<Point2> list3 = this.diodeBody;
                if (list3 != null) {
                    // Upper diode wire, from diodeBody[0] to [1].
                    shapeRenderer.line(point22, list3.get(1));
                    List<Point2> list4 = this.diodeBody;
                    if (list4 != null) {
                        Point2 point23 = list4.get(2);
                        List<Point2> list5 = this.diodeBody;
                        if (list5 != null) {
                            // The bar from diodeBody[2] to [3]. With the two strokes from [2] and
                            // [3] to the apex [4], it forms the triangle, all in terminal 0's
                            // colour.
                            shapeRenderer.line(point23, list5.get(3));
                            List<Point2> list6 = this.diodeBody;
                            if (list6 != null) {
                                Point2 point24 = list6.get(2);
                                List<Point2> list7 = this.diodeBody;
                                if (list7 != null) {
                                    // The first of the two triangle sides, from the bar end [2] to
                                    // the apex [4].
                                    shapeRenderer.line(point24, list7.get(4));
                                    List<Point2> list8 = this.diodeBody;
                                    if (list8 != null) {
                                        Point2 point25 = list8.get(3);
                                        List<Point2> list9 = this.diodeBody;
                                        if (list9 != null) {
                                            // The second triangle side, from [3] to [4], closes
                                            // the triangle.
                                            shapeRenderer.line(point25, list9.get(4));
                                            // Switches to terminal 1's colour. The apex [4] is
                                            // shared, so the triangle ends in terminal 0's colour
                                            // and the wire leaving the apex starts in terminal
                                            // 1's.
                                            setVoltageColor(shapeRenderer, voltageColor2);
                                            Point2 point26 = ((OptocouplerModel) getModel()).terminals[1].point;
                                            List<Point2> list10 = this.leads;
                                            if (list10 != null) {
                                                // Terminal 1 to leads[1], which shares offsets with
                                                // the shifted diodeBody[5].
                                                shapeRenderer.line(point26, list10.get(1));
                                                List<Point2> list11 = this.diodeBody;
                                                if (list11 != null) {
                                                    Point2 point27 = list11.get(4);
                                                    List<Point2> list12 = this.diodeBody;
                                                    if (list12 != null) {
                                                        // The lower diode wire, from the apex [4] down to
                                                        // [5].
                                                        shapeRenderer.line(point27, list12.get(5));
                                                        List<Point2> list13 = this.diodeBody;
                                                        if (list13 != null) {
                                                            Point2 point28 = list13.get(6);
                                                            List<Point2> list14 = this.diodeBody;
                                                            if (list14 != null) {
                                                                // The second bar, diodeBody[6] to [7], at the apex's
                                                                // y and in terminal 1's colour.
                                                                shapeRenderer.line(point28, list14.get(7));
                                                                // Switches to terminal 2's colour for the lower half
                                                                // of the transistor.
                                                                setVoltageColor(shapeRenderer, voltageColor3);
                                                                Point2 point29 = ((OptocouplerModel) getModel()).terminals[2].point;
                                                                List<Point2> list15 = this.leads;
                                                                if (list15 != null) {
                                                                    // Terminal 2 to leads[2], whose offsets equal
                                                                    // transistorBody[7], so the lead and the body meet.
                                                                    shapeRenderer.line(point29, list15.get(2));
                                                                    List<Point2> list16 = this.transistorBody;
                                                                    if (list16 != null) {
                                                                        Point2 point210 = list16.get(5);
                                                                        List<Point2> list17 = this.transistorBody;
                                                                        if (list17 != null) {
                                                                            // transistorBody[5] to [6], then [6] to [7]: the
                                                                            // lower diagonal and the straight run down to the
                                                                            // lead.
                                                                            shapeRenderer.line(point210, list17.get(6));
                                                                            List<Point2> list18 = this.transistorBody;
                                                                            if (list18 != null) {
                                                                                Point2 point211 = list18.get(6);
                                                                                List<Point2> list19 = this.transistorBody;
                                                                                if (list19 != null) {
                                                                                    shapeRenderer.line(point211, list19.get(7));
                                                                                    List<Point2> list20 = this.transistorBody;
                                                                                    if (list20 != null) {
                                                                                        Point2 point212 = list20.get(6);
                                                                                        List<Point2> list21 = this.transistorBody;
                                                                                        if (list21 != null) {
                                                                                            // transistorBody[6] to [8] and [6] to [9] are the
                                                                                            // two short strokes meeting at [6], also drawn in
                                                                                            // terminal 2's colour.
                                                                                            shapeRenderer.line(point212, list21.get(8));
                                                                                            List<Point2> list22 = this.transistorBody;
                                                                                            if (list22 != null) {
                                                                                                Point2 point213 = list22.get(6);
                                                                                                List<Point2> list23 = this.transistorBody;
                                                                                                if (list23 != null) {
                                                                                                    shapeRenderer.line(point213, list23.get(9));
                                                                                                    // Switches to terminal 3's colour for the upper half
                                                                                                    // of the transistor.
                                                                                                    setVoltageColor(shapeRenderer, voltageColor4);
                                                                                                    Point2 point214 = ((OptocouplerModel) getModel()).terminals[3].point;
                                                                                                    List<Point2> list24 = this.leads;
                                                                                                    if (list24 != null) {
                                                                                                        // Terminal 3 to leads[3]; the body continues from
                                                                                                        // transistorBody[0] at the same offsets.
                                                                                                        shapeRenderer.line(point214, list24.get(3));
                                                                                                        List<Point2> list25 = this.transistorBody;
                                                                                                        if (list25 != null) {
                                                                                                            Point2 point215 = list25.get(0);
                                                                                                            List<Point2> list26 = this.transistorBody;
                                                                                                            if (list26 != null) {
                                                                                                                // transistorBody[0] to [1] to [2] to [3]: the upper
                                                                                                                // wire, its diagonal, and the bar from y 10 up to
                                                                                                                // 32.
                                                                                                                shapeRenderer.line(point215, list26.get(1));
                                                                                                                List<Point2> list27 = this.transistorBody;
                                                                                                                if (list27 != null) {
                                                                                                                    Point2 point216 = list27.get(1);
                                                                                                                    List<Point2> list28 = this.transistorBody;
                                                                                                                    if (list28 != null) {
                                                                                                                        shapeRenderer.line(point216, list28.get(2));
                                                                                                                        List<Point2> list29 = this.transistorBody;
                                                                                                                        if (list29 != null) {
                                                                                                                            Point2 point217 = list29.get(2);
                                                                                                                            List<Point2> list30 = this.transistorBody;
                                                                                                                            if (list30 != null) {
                                                                                                                                shapeRenderer.line(point217, list30.get(3));
                                                                                                                                List<Point2> list31 = this.transistorBody;
                                                                                                                                if (list31 != null) {
                                                                                                                                    Point2 point218 = list31.get(3);
                                                                                                                                    List<Point2> list32 = this.transistorBody;
                                                                                                                                    if (list32 != null) {
                                                                                                                                        // transistorBody[3] to [4], the whole bar, first
                                                                                                                                        // drawn in terminal 3's colour.
                                                                                                                                        shapeRenderer.line(point218, list32.get(4));
                                                                                                                                        // Draws the bar from [3] to [4] again, in the colour
                                                                                                                                        // from getVoltage2(0) of the model's second child,
                                                                                                                                        // so the bar gets a later stroke in that colour.
                                                                                                                                        // This line needs children to hold an entry at index
                                                                                                                                        // 1 that casts to ComponentModel.
                                                                                                                                        setVoltageColor(shapeRenderer, getVoltageColor(((ComponentModel) ((OptocouplerModel) getModel()).children.get(1)).getVoltage2(0)));
                                                                                                                                        List<Point2> list33 = this.transistorBody;
                                                                                                                                        if (list33 != null) {
                                                                                                                                            Point2 point219 = list33.get(3);
                                                                                                                                            List<Point2> list34 = this.transistorBody;
                                                                                                                                            if (list34 != null) {
                                                                                                                                                shapeRenderer.line(point219, list34.get(4));
                                                                                                                                                // Colors.light is set once and stays in effect for
                                                                                                                                                // the arrow strokes and the whole border, so neither
                                                                                                                                                // follows a voltage.
                                                                                                                                                setVoltageColor(shapeRenderer, Colors.light);
                                                                                                                                                List<Point2> list35 = this.arrows;
                                                                                                                                                if (list35 != null) {
                                                                                                                                                    Point2 point220 = list35.get(0);
                                                                                                                                                    List<Point2> list36 = this.arrows;
                                                                                                                                                    if (list36 != null) {
                                                                                                                                                        // First arrow: the shaft from [0] to [1], then barbs
                                                                                                                                                        // [2] and [3], each drawn to the tip [1].
                                                                                                                                                        shapeRenderer.line(point220, list36.get(1));
                                                                                                                                                        List<Point2> list37 = this.arrows;
                                                                                                                                                        if (list37 != null) {
                                                                                                                                                            Point2 point221 = list37.get(2);
                                                                                                                                                            List<Point2> list38 = this.arrows;
                                                                                                                                                            if (list38 != null) {
                                                                                                                                                                shapeRenderer.line(point221, list38.get(1));
                                                                                                                                                                List<Point2> list39 = this.arrows;
                                                                                                                                                                if (list39 != null) {
                                                                                                                                                                    Point2 point222 = list39.get(3);
                                                                                                                                                                    List<Point2> list40 = this.arrows;
                                                                                                                                                                    if (list40 != null) {
                                                                                                                                                                        shapeRenderer.line(point222, list40.get(1));
                                                                                                                                                                        List<Point2> list41 = this.arrows;
                                                                                                                                                                        if (list41 != null) {
                                                                                                                                                                            Point2 point223 = list41.get(4);
                                                                                                                                                                            List<Point2> list42 = this.arrows;
                                                                                                                                                                            if (list42 != null) {
                                                                                                                                                                                // Second arrow: the shaft from [4] to [5], then
                                                                                                                                                                                // barbs [6] and [7], each drawn to the tip [5].
                                                                                                                                                                                shapeRenderer.line(point223, list42.get(5));
                                                                                                                                                                                List<Point2> list43 = this.arrows;
                                                                                                                                                                                if (list43 != null) {
                                                                                                                                                                                    Point2 point224 = list43.get(6);
                                                                                                                                                                                    List<Point2> list44 = this.arrows;
                                                                                                                                                                                    if (list44 != null) {
                                                                                                                                                                                        shapeRenderer.line(point224, list44.get(5));
                                                                                                                                                                                        List<Point2> list45 = this.arrows;
                                                                                                                                                                                        if (list45 != null) {
                                                                                                                                                                                            Point2 point225 = list45.get(7);
                                                                                                                                                                                            List<Point2> list46 = this.arrows;
                                                                                                                                                                                            if (list46 != null) {
                                                                                                                                                                                                shapeRenderer.line(point225, list46.get(5));
                                                                                                                                                                                                // Border sides go 0 to 1 to 2 to 3 and then back to
                                                                                                                                                                                                // 0. The final side closes the rectangle; without
                                                                                                                                                                                                // it, the edge at y offset 80 would be missing.
                                                                                                                                                                                                List<Point2> list47 = this.border;
                                                                                                                                                                                                if (list47 != null) {
                                                                                                                                                                                                    Point2 point226 = list47.get(0);
                                                                                                                                                                                                    List<Point2> list48 = this.border;
                                                                                                                                                                                                    if (list48 != null) {
                                                                                                                                                                                                        shapeRenderer.line(point226, list48.get(1));
                                                                                                                                                                                                        List<Point2> list49 = this.border;
                                                                                                                                                                                                        if (list49 != null) {
                                                                                                                                                                                                            Point2 point227 = list49.get(1);
                                                                                                                                                                                                            List<Point2> list50 = this.border;
                                                                                                                                                                                                            if (list50 != null) {
                                                                                                                                                                                                                shapeRenderer.line(point227, list50.get(2));
                                                                                                                                                                                                                List<Point2> list51 = this.border;
                                                                                                                                                                                                                if (list51 != null) {
                                                                                                                                                                                                                    Point2 point228 = list51.get(2);
                                                                                                                                                                                                                    List<Point2> list52 = this.border;
                                                                                                                                                                                                                    if (list52 != null) {
                                                                                                                                                                                                                        shapeRenderer.line(point228, list52.get(3));
                                                                                                                                                                                                                        List<Point2> list53 = this.border;
                                                                                                                                                                                                                        if (list53 != null) {
                                                                                                                                                                                                                            Point2 point229 = list53.get(3);
                                                                                                                                                                                                                            List<Point2> list54 = this.border;
                                                                                                                                                                                                                            if (list54 != null) {
                                                                                                                                                                                                                                shapeRenderer.line(point229, list54.get(0));
                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                            }
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("border");
                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                                                throw null;
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                                            throw null;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                                        throw null;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                                throw null;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                    throw null;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                                throw null;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                            throw null;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                        throw null;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("arrows");
                                                                                                                                                    throw null;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                                                throw null;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                            } else {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                                throw null;
                                                                                                            }
                                                                                                        } else {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                            throw null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("transistorBody");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("leads");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("diodeBody");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
    }

    /**
     * Advances both dot counters by passing each terminal value, with its sign flipped, together
     * with the previous count to updateDotCount, and keeping the result. For example, a terminal 0
     * value of 0.002 is passed as -0.002. Terminal 0 drives the diode counter and terminal 3 the
     * transistor counter, the same terminals pipelineDrawCurrent and getInfo read. Changing an
     * index here without changing it there makes the dots and the text follow different terminals.
     */
    @Override
    public void updateCurrent() {
        // The returned count replaces the old one, so the position carries over to the next call
        // instead of restarting at 0.0.
        this.diodeCurrentCount = updateDotCount(-this.mModel.getTerminalVoltage(0), this.diodeCurrentCount);
        // Same update for the transistor path, from terminal 3's value, stored separately so the
        // two paths move independently.
        this.transistorCurrentCount = updateDotCount(-this.mModel.getTerminalVoltage(3), this.transistorCurrentCount);
    }
}
