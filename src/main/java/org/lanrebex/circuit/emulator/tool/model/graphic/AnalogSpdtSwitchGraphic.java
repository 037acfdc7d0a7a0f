/*
 * Draws a single-pole double-throw switch for a circuit model and reports its info text.
 * initPoints builds five lead points around the model center, and every draw method reads them by
 * index, so it must run before any drawing or getModifiablePoints. The arm runs from lead 0 to
 * lead 1 or 2, depending on the model's toggled flag. Outline, current and terminal drawing each
 * read the model's terminals and pair terminal i with lead i.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Color2;
import app.display.Colors;
import app.display.NumberFormats;
import app.resource.ResourceResolver;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AnalogSpdtSwitchModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import kotlin.jvm.internal.Intrinsics;

public final class AnalogSpdtSwitchGraphic extends BaseComponentGraphic <AnalogSpdtSwitchModel> {
    /**
     * Stays null until initPoints runs; every reader throws Kotlin's uninitialized-property
     * exception if it is still null.
     */
    private List<Point2> leads;

    // Index of the lead the switch arm currently connects to.
    private int getPositionIndex() {
        return mModel.toggled ? 2 : 1;
    }

    @Override
    public String getInfo() {
        // Resets the shared builder so text from an earlier call is not kept.
        clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
        mModel.getClass();
        ComponentType componentType = ComponentType.ANALOG_SPDT;
        GeometryUtils.appendComponentName(resourceResolver, componentType, null, stringBuilder, "\n");
        // The second line is labelled "I" and formats terminal 0's voltage field with formatAmps.
        stringBuilder.append("I").append(" = ").append(NumberFormats.formatAmps(mModel.terminals[0].voltage));
        String info = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
        return info;
    }

    // Lead points are placed at fixed offsets from the model center.
    @Override
    public void initPoints() {
        // The offsets passed are (-32,0), (0,32), (0,-32), (-32,32) and (-16,16), in that order;
        // the draw methods rely on indices 0 to 4 matching this order.
        List<Point2> list = new ArrayList(3);
        this.leads = list;
        Point2 modelCenter = getModelCenter();
        // Lead 0 is the arm's pivot, and leads 1 and 2 are its two throw positions.
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, -32.0f, 0.0f, list);
        List<Point2> list2 = this.leads;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter2 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter2, modelCenter2, 0.0f, 32.0f, list2);
        List<Point2> list3 = this.leads;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter3 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter3, modelCenter3, 0.0f, -32.0f, list3);
        List<Point2> list4 = this.leads;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter4 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter4, modelCenter4, -32.0f, 32.0f, list4);
        List<Point2> list5 = this.leads;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter5 = getModelCenter();
        GeometryUtils.addOffsetPoint(modelCenter5, modelCenter5, -16.0f, 16.0f, list5);
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        // Current is animated along three segments: terminal 0 to the pivot, along the arm, then
        // from the selected lead to its terminal.
        Point2 point2 = mModel.terminals[0].point;
        List<Point2> list = leads;
        if (list != null) {
            drawCurrent(batch, point2, list.get(0), mModel.getValue(), mCurrentCount);
            List<Point2> list2 = this.leads;
            if (list2 != null) {
                Point2 point22 = list2.get(0);
                List<Point2> list3 = this.leads;
                if (list3 != null) {
                    // With toggled false the arm segment ends at lead 1 (offset 0,32); with
                    // toggled true it ends at lead 2 (offset 0,-32).
                    drawCurrent(batch, point22, list3.get(getPositionIndex()), mModel.getValue(), mCurrentCount);
                    List<Point2> list4 = this.leads;
                    if (list4 != null) {
                        Point2 point23 = list4.get(getPositionIndex());
                        AnalogSpdtSwitchModel model = mModel;
                        int positionIndex = getPositionIndex();
                        // The same index selects both the lead and the terminal, so terminal 1
                        // pairs with lead 1 and terminal 2 with lead 2.
                        drawCurrent(batch, point23, model.terminals[positionIndex].point, mModel.getValue(), mCurrentCount);
                        return;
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

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // Colours are read for terminals 0 to 3 before any line is drawn, one per terminal wire.
        Color2 voltageColor = getVoltageColor(mModel.getVoltage2(0));
        Intrinsics.checkNotNullExpressionValue(voltageColor, "getVoltageColor(...)");
        Color2 voltageColor2 = getVoltageColor(mModel.getVoltage2(1));
        Intrinsics.checkNotNullExpressionValue(voltageColor2, "getVoltageColor(...)");
        Color2 voltageColor3 = getVoltageColor(mModel.getVoltage2(2));
        Intrinsics.checkNotNullExpressionValue(voltageColor3, "getVoltageColor(...)");
        Color2 voltageColor4 = getVoltageColor(mModel.getVoltage2(3));
        Intrinsics.checkNotNullExpressionValue(voltageColor4, "getVoltageColor(...)");
        setVoltageColor(shapeRenderer, voltageColor);
        Point2 point2 = mModel.terminals[0].point;
        List<Point2> list = leads;
        if (list != null) {
            // Each wire runs from terminal i to lead i and uses terminal i's voltage colour.
            shapeRenderer.line(point2, list.get(0));
            setVoltageColor(shapeRenderer, voltageColor2);
            Point2 point22 = mModel.terminals[1].point;
            List<Point2> list2 = leads;
            if (list2 != null) {
                shapeRenderer.line(point22, list2.get(1));
                setVoltageColor(shapeRenderer, voltageColor3);
                Point2 point23 = mModel.terminals[2].point;
                List<Point2> list3 = leads;
                if (list3 != null) {
                    shapeRenderer.line(point23, list3.get(2));
                    setVoltageColor(shapeRenderer, voltageColor4);
                    Point2 point24 = mModel.terminals[3].point;
                    List<Point2> list4 = leads;
                    if (list4 != null) {
                        shapeRenderer.line(point24, list4.get(3));
                        List<Point2> list5 = leads;
                        if (list5 != null) {
                            Point2 point25 = list5.get(3);
                            List<Point2> list6 = leads;
                            if (list6 != null) {
                                // Lead 3 to lead 4 still uses terminal 3's colour, so that wire
                                // has two segments: (-32,32) and then (-16,16).
                                shapeRenderer.line(point25, list6.get(4));
                                // The arm is drawn last in the theme's switch colour, so it is not
                                // tinted by voltage.
                                setVoltageColor(shapeRenderer, theme.getSwitchColor());
                                List<Point2> list7 = leads;
                                if (list7 != null) {
                                    Point2 point26 = list7.get(0);
                                    List<Point2> list8 = leads;
                                    if (list8 != null) {
                                        shapeRenderer.line(point26, list8.get(getPositionIndex()));
                                        return;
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
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public void pipelineDrawTerminal(Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        super.pipelineDrawTerminal(batch);
        Color2 tmpColor = this.tmpColor;
        // The cast throws ClassCastException unless the caller passes a SpriteBatch.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        // The current colour is saved into tmpColor and restored after the loop, so the tint does
        // not leak into later draws.
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(Colors.terminalTint);
        int i2 = 0;
        // Only leads 0 to 2 get terminal markers: the pivot and the two throw positions.
        while (i2 < 3) {
            TextureRegion texture = terminalTexture;
            List<Point2> list = leads;
            if (list != null) {
                // Subtracting 3 from x and y centres the 6 by 6 texture on the lead point.
                float f = list.get(i2).x - 3;
                List<Point2> list2 = leads;
                if (list2 != null) {
                    spriteBatch.draw(texture, f, list2.get(i2).y - 3, 6.0F, 6.0F);
                    i2++;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("leads");
                throw null;
            }
        }
        spriteBatch.setColor(tmpColor);
    }

    @Override
    public int getBoundingCenterX() {
        // The lead x offsets run from -32 to 0, and their midpoint is -16.
        return super.getBoundingCenterX() - 16;
    }

    @Override
    public int getCollideWidth() {
        return 96;
    }

    @Override
    public int getLabelX(int i2) {
        // The label sits 96 left of the model center and 48 below it in y.
        return ((int) getModelCenter().x) - 96;
    }

    @Override
    public int getLabelY(int i2) {
        return (int) (((int) getModelCenter().y) - 48.0f);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The returned list is new, so adding or removing entries leaves leads unchanged, but it
        // holds the same Point2 objects.
        List<Point2> arrayList = new ArrayList();
        List<Point2> list = leads;
        if (list != null) {
            arrayList.addAll((Collection) list);
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    public AnalogSpdtSwitchGraphic(AnalogSpdtSwitchModel model) {
        // Java requires the super call first, so the null check on model runs only after the base
        // constructor has received it.
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }
}
