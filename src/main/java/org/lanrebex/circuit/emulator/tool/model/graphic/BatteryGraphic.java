/*
 * Draws a battery component and reports its readings as text. initPoints must run first. It fills
 * four point lists as fixed offsets from the model center: the body rectangle, two lead ends,
 * eight plate ends and four bolt corners. Each later read of those lists throws an
 * uninitialized-property exception while a list is still null. pipelineDrawEffect fills the body
 * with the bat_level sprite, tinted by charge band and cut to a height in proportion to the
 * model's voltage field, and pipelineDrawOutline strokes the rectangle, leads and plates in
 * voltage colors, adding a yellow bolt when the model is charged.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.DeviceBatteryModel;
import assets.AssetsHolder;
import attribute.AmplitudeProperty;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import app.resource.ResourceResolver;
import vellalor.datastore.preferences.protobuf.PointFactory;
import geometry.Point2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import shapes.ShapeRenderer;

public final class BatteryGraphic extends BaseComponentGraphic<DeviceBatteryModel> {
    /**
     * Four corners of the 48 by 96 body outline, in the order (-24,48), (-24,-48), (24,-48),
     * (24,48) from the center; the outline joins them 0-1-2-3-0.
     */
    private List<Point2> body;
    /**
     * Four corners of the charge bolt, stroked as a closed loop only while the model's charged
     * flag is set.
     */
    private List<Point2> charge;
    /**
     * Two lead ends at offsets (0,16) and (0,-8); terminal 1 is joined to the first and terminal 0
     * to the second.
     */
    private List<Point2> leads;
    /**
     * Fill sprite set by initTextures; it stays null until then, and pipelineDrawEffect throws if
     * it is still null.
     */
    private TextureRegion levelTexture;
    /**
     * Eight plate ends as four pairs, (±16,16), (±8,8), (±16,0) and (±8,-8), each pair stroked as
     * one horizontal line.
     */
    private List<Point2> symbol;
    /**
     * All three tints are copies of library colors with alpha set to 0.15 in the constructor.
     */
    private final Color fullChargeColor;
    private final Color halfChargeColor;
    private final Color noChargeColor;
    /**
     * Scratch color that holds the batch tint during pipelineDrawEffect so it can be restored
     * afterwards; the same object is overwritten on each draw.
     */
    private final Color batchColor;

    // Picks the level tint from the charge thresholds 0.2 and 0.5.
    private final Color getChargeColor() {
        Color chargeColor;
        String name;
        // Example: a voltage of 0.35 is not below 0.2 but is below 0.5, so the yellow tint is
        // chosen; exactly 0.5 falls through to green, and any negative level picks red.
        if (((DeviceBatteryModel) getModel()).voltage < 0.2f) {
            chargeColor = this.noChargeColor;
            name = "noChargeColor";
        } else if (((DeviceBatteryModel) getModel()).voltage < 0.5f) {
            chargeColor = halfChargeColor;
            name = "halfChargeColor";
        } else {
            chargeColor = fullChargeColor;
            name = "fullChargeColor";
        }
        // The name string only labels the null-check message.
        Intrinsics.checkNotNullExpressionValue(chargeColor, name);
        return chargeColor;
    }

    @Override
    public String getInfo() {
        // The builder is a shared field, so it is cleared first; otherwise text from an earlier
        // call would stay at the front.
        clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
        ((DeviceBatteryModel) mModel).getClass();
        // Writes the component's header text through the resource resolver, with a newline as
        // separator, before the readings.
        GeometryUtils.appendInfo(resourceResolver, ComponentType.DEVICE_BATTERY, null, stringBuilder, "\n");
        // The L line scales the model's voltage field by 100, so 0.42 shows as 42 %; the Vd line
        // comes from the electric value, not from that field.
        stringBuilder.append("I = ").append(NumberFormats.format1Unit("A", mModel.getValue())).append("\n").append("Vd = ")
                .append(NumberFormats.formatAuto("V", mModel.getElectricValue())).append("\n").append("P = ").append(NumberFormats.format1Unit("W", mModel.getPower()))
                .append("\n").append("L = ").append(NumberFormats.format1Unit("%", ((DeviceBatteryModel) mModel).voltage * 100.0d));
        String s = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public void initPoints() {
        // Each helper adds the model center shifted by (dx, dy) to the given list.
        ArrayList<Point2> list = new ArrayList<>();
        // leads must exist before the next calls, because the second lead point is written into it
        // further down.
        this.leads = list;
        Point2 modelCenter = getModelCenter();
        // Upper lead end, 16 above the center.
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, 0.0f, 16.0f, list);
        List<Point2> leads = this.leads;
        // This check cannot fire here, since the field was assigned just above; every read of
        // these fields throws UninitializedPropertyAccessException when null.
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        Point2 modelCenter1 = getModelCenter();
        // Supplies the lower lead end (0,-8), which the outline reads as leads.get(1), and the
        // list this call returns becomes body.
        ArrayList list1 = PointFactory.addOffsetCopyAndNewList(modelCenter1, modelCenter1, 0.0f, -8.0f, leads);
        this.body = list1;
        Point2 modelCenter2 = getModelCenter();
        // First body corner; the four corners span x -24 to 24 and y -48 to 48, the same area the
        // level sprite covers.
        PointFactory.addOffsetCopyOf(modelCenter2, modelCenter2, -24.0f, 48.0f, list1);
        List<Point2> body = this.body;
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter3 = getModelCenter();
        GeometryUtils.addPoint(modelCenter3, modelCenter3, -24.0f, -48.0f, body);
        List<Point2> body1 = this.body;
        if (body1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter4 = getModelCenter();
        GeometryUtils.addPoint(modelCenter4, modelCenter4, 24.0f, -48.0f, body1);
        List<Point2> body2 = this.body;
        if (body2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 modelCenter5 = getModelCenter();
        // Adds the fourth body corner (24,48), which closes the rectangle, and the returned list
        // becomes symbol.
        ArrayList list2 = PointFactory.addOffsetCopyAndNewList(modelCenter5, modelCenter5, 24.0f, 48.0f, body2);
        this.symbol = list2;
        Point2 modelCenter6 = getModelCenter();
        // Plate pairs alternate long (32 wide) and short (16 wide) from y 16 down to y -8.
        PointFactory.addOffsetCopyOf(modelCenter6, modelCenter6, -16.0f, 16.0f, list2);
        List<Point2> symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter7 = getModelCenter();
        GeometryUtils.addPoint(modelCenter7, modelCenter7, 16.0f, 16.0f, symbol);
        List<Point2> symbol1 = this.symbol;
        if (symbol1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter8 = getModelCenter();
        GeometryUtils.addPoint(modelCenter8, modelCenter8, -8.0f, 8.0f, symbol1);
        List<Point2> symbol2 = this.symbol;
        if (symbol2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter9 = getModelCenter();
        GeometryUtils.addPoint(modelCenter9, modelCenter9, 8.0f, 8.0f, symbol2);
        List<Point2> symbol3 = this.symbol;
        if (symbol3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter10 = getModelCenter();
        GeometryUtils.addPoint(modelCenter10, modelCenter10, -16.0f, 0.0f, symbol3);
        List<Point2> symbol4 = this.symbol;
        if (symbol4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter11 = getModelCenter();
        GeometryUtils.addPoint(modelCenter11, modelCenter11, 16.0f, 0.0f, symbol4);
        List<Point2> symbol5 = this.symbol;
        if (symbol5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter12 = getModelCenter();
        GeometryUtils.addPoint(modelCenter12, modelCenter12, -8.0f, -8.0f, symbol5);
        List<Point2> symbol6 = this.symbol;
        if (symbol6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 modelCenter13 = getModelCenter();
        // Adds the last plate end (8,-8) so symbol holds the eight points the outline reads, and
        // the returned list becomes charge.
        ArrayList list3 = PointFactory.addOffsetCopyAndNewList(modelCenter13, modelCenter13, 8.0f, -8.0f, symbol6);
        this.charge = list3;
        Point2 modelCenter14 = getModelCenter();
        // The four bolt corners lie in the body's upper right, within x 12 to 19 and y 25 to 41.
        PointFactory.addOffsetCopyOf(modelCenter14, modelCenter14, 17.0f, 41.0f, list3);
        List<Point2> charge = this.charge;
        if (charge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("charge");
            throw null;
        }
        Point2 modelCenter15 = getModelCenter();
        GeometryUtils.addPoint(modelCenter15, modelCenter15, 12.0f, 32.0f, charge);
        List<Point2> charge1 = this.charge;
        if (charge1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("charge");
            throw null;
        }
        Point2 modelCenter16 = getModelCenter();
        GeometryUtils.addPoint(modelCenter16, modelCenter16, 19.0f, 34.0f, charge1);
        List<Point2> charge2 = this.charge;
        if (charge2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("charge");
            throw null;
        }
        Point2 modelCenter17 = getModelCenter();
        GeometryUtils.addPoint(modelCenter17, modelCenter17, 14.0f, 25.0f, charge2);
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
        // Parent textures are loaded first; the battery only adds its level sprite.
        super.initTextures(assetsHolder);
        levelTexture = assetsHolder.getTexture("bat_level");
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        Color batchColor = this.batchColor;
        // The cast throws ClassCastException if the pipeline passes a Batch that is not a
        // SpriteBatch.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        // Saves the current tint so the restore below returns the batch to its earlier color.
        batchColor.set(spriteBatch.getColor());
        // The band is chosen from the same voltage field that sets the fill height below.
        spriteBatch.setColor(getChargeColor());
        TextureRegion levelTexture = this.levelTexture;
        if (levelTexture == null) {
            Intrinsics.throwUninitializedPropertyAccessException("levelTexture");
            throw null;
        }
        // Lower-left corner of the body rectangle.
        float x = getModelCenter().x - 24.0f;
        float y = getModelCenter().y - 48.0f;
        DeviceBatteryModel mModel = this.mModel;
        // Origin (24,48) is the body center, so the model angle rotates the fill about it. Height
        // is 96 times the voltage: 0.25 fills 24 units up from the bottom edge, and 1.0 fills the
        // whole body.
        spriteBatch.draw(levelTexture, x, y, 24.0f, 48.0f, 48.0f, 96.0f * mModel.voltage, 1.0f, 1.0f, mModel.angle);
        // Without this restore, every later sprite in the batch would keep the charge tint.
        spriteBatch.setColor(this.batchColor);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        List<Point2> body = this.body;
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        // Strokes the closed body rectangle along edges 0-1, 1-2, 2-3 and 3-0.
        Point2 point0 = body.get(0);
        List<Point2> body1 = this.body;
        if (body1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        shapeRenderer.p(point0, body1.get(1));
        List<Point2> body2 = this.body;
        if (body2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 point1 = body2.get(1);
        List<Point2> body3 = this.body;
        if (body3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        shapeRenderer.p(point1, body3.get(2));
        List<Point2> body4 = this.body;
        if (body4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 point3 = body4.get(2);
        List<Point2> body5 = this.body;
        if (body5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        shapeRenderer.p(point3, body5.get(3));
        List<Point2> body6 = this.body;
        if (body6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        Point2 point4 = body6.get(3);
        List<Point2> body7 = this.body;
        if (body7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        shapeRenderer.p(point4, body7.get(0));
        // The upper part takes terminal 1's voltage color: its lead and the top long plate.
        setVoltageColor(shapeRenderer, mModel.getVoltage2(1));
        Point2 terminal1Position = ((DeviceBatteryModel) mModel).terminals[1].position;
        List<Point2> leads = this.leads;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        // Terminal 1's position is joined to the upper lead end at (0,16).
        shapeRenderer.p(terminal1Position, leads.get(0));
        List<Point2> symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point5 = symbol.get(0);
        List<Point2> symbol1 = this.symbol;
        if (symbol1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.p(point5, symbol1.get(1));
        // The two middle plates take the color for half of the model's electric value.
        setVoltageColor(shapeRenderer, mModel.getElectricValue() / 2);
        List<Point2> symbol2 = this.symbol;
        if (symbol2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point6 = symbol2.get(2);
        List<Point2> symbol3 = this.symbol;
        if (symbol3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.p(point6, symbol3.get(3));
        List<Point2> symbol4 = this.symbol;
        if (symbol4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point7 = symbol4.get(4);
        List<Point2> symbol5 = this.symbol;
        if (symbol5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.p(point7, symbol5.get(5));
        // The lower part takes terminal 0's voltage color: its lead to (0,-8) and the short plate
        // at y -8.
        setVoltageColor(shapeRenderer, mModel.getVoltage2(0));
        Point2 terminal0Position = ((DeviceBatteryModel) mModel).terminals[0].position;
        List<Point2> leads1 = this.leads;
        if (leads1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        shapeRenderer.p(terminal0Position, leads1.get(1));
        List<Point2> symbol6 = this.symbol;
        if (symbol6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        Point2 point8 = symbol6.get(6);
        List<Point2> symbol7 = this.symbol;
        if (symbol7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        shapeRenderer.p(point8, symbol7.get(7));
        // The bolt is drawn only when the charged flag is set, in yellow, as a closed four-sided
        // loop.
        if (((DeviceBatteryModel) getModel()).charged) {
            setVoltageColor(shapeRenderer, Color.YELLOW);
            List<Point2> charge = this.charge;
            if (charge == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            Point2 point9 = charge.get(0);
            List<Point2> charge1 = this.charge;
            if (charge1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            shapeRenderer.p(point9, charge1.get(1));
            List<Point2> charge2 = this.charge;
            if (charge2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            Point2 point10 = charge2.get(1);
            List<Point2> charge3 = this.charge;
            if (charge3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            shapeRenderer.p(point10, charge3.get(2));
            List<Point2> charge4 = this.charge;
            if (charge4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            Point2 point11 = charge4.get(2);
            List<Point2> charge5 = this.charge;
            if (charge5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            shapeRenderer.p(point11, charge5.get(3));
            List<Point2> charge6 = this.charge;
            if (charge6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            Point2 point12 = charge6.get(3);
            List<Point2> charge7 = this.charge;
            if (charge7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charge");
                throw null;
            }
            shapeRenderer.p(point12, charge7.get(0));
        }
    }

    @Override
    public AmplitudeProperty initLabelAttribute() {
        return new AmplitudeProperty();
    }

    public BatteryGraphic(DeviceBatteryModel deviceBatteryModel) {
        super(deviceBatteryModel);
        Intrinsics.checkNotNullParameter(deviceBatteryModel, "model");
        Color green = Color.GREEN;
        // Library color constants are copied before alpha is changed, because setting alpha on
        // Color.GREEN itself would alter that shared constant for all users.
        Color alpha = green.cpy();
        alpha.a = 0.15f;
        this.fullChargeColor = alpha;
        Color halfChargeColor = Color.YELLOW.cpy();
        halfChargeColor.a = 0.15f;
        this.halfChargeColor = halfChargeColor;
        Color noChargeColor = Color.RED.cpy();
        noChargeColor.a = 0.15f;
        this.noChargeColor = noChargeColor;
        // Starts as a blank color and is overwritten with the batch tint on each
        // pipelineDrawEffect.
        this.batchColor = new Color();
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Builds a new list of 18 points in the order body (4), leads (2), symbol (8), charge (4);
        // the entries are the same point objects held in the fields, and the call throws if
        // initPoints has not run.
        List<Point2> list = new ArrayList<>();
        List<Point2> body = this.body;
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        list.addAll(body);
        List<Point2> leads = this.leads;
        if (leads == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leads");
            throw null;
        }
        list.addAll(leads);
        List<Point2> symbol = this.symbol;
        if (symbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
        list.addAll(symbol);
        List<Point2> charge = this.charge;
        if (charge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("charge");
            throw null;
        }
        list.addAll(charge);
        return list;
    }
}
