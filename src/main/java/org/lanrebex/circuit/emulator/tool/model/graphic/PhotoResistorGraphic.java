/*
 * Draws a photoresistor as a resistor plus two arrow sprites whose opacity tracks the model's
 * resistance, and builds its info text. initPoints and initTextures must both run before
 * pipelineDrawEffect. getInfo reports current, voltage, resistance, power and the light reading.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.List;

import geometry.GeometryUtils;
import graphics.ValueFormatter;
import graphics.Color2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import util.ValueUtils;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.PhotoResistorModel;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import app.resource.ComponentKind;
import assets.AssetsHolder;
import app.display.NumberFormats;

public final class PhotoResistorGraphic extends ResistorGraphic {
    /**
     * Kept with its concrete type to read r, resistance2 and the readings; the inherited mModel
     * supplies the angle.
     */
    private final PhotoResistorModel model;

    private Color2 arrowsColor;
    private Point2 arrowCenter1;
    private Point2 arrowCenter2;

    private TextureRegion effectTexture;

    @Override
    public void initPoints() {
        super.initPoints();

        arrowsColor = Color2.DEFAULT.copy();

        arrowCenter1 = PointFactory.copyOffset(getModelCenter(), getModelCenter(), -35, -36);
        arrowCenter2 = PointFactory.copyOffset(getModelCenter(), getModelCenter(), -34, -58);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> list = super.getModifiablePoints();
        list.add(arrowCenter1);
        list.add(arrowCenter2);
        return list;
    }

    public PhotoResistorGraphic(PhotoResistorModel model) {
        super(model);

        this.model = model;
    }

    @Override
    public void initTextures(final AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);

        effectTexture = assetsHolder.getTexture("arrow");
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        // arrow opacity follows the resistance ratio
        final float alpha1 = (float) MathUtils.clamp(model.r / model.resistance2, 0.1, 1);
        // Clamped to [0.1, 1]: a ratio of 0.5 gives alpha 0.5, 3 gives 1 and 0.02 gives 0.1, so
        // the arrows never vanish.
        arrowsColor.a = alpha1;

        // The batch must be a SpriteBatch or the cast throws. The tint is saved in tmpColor and
        // restored afterwards so later draws keep their color.
        final SpriteBatch spriteBatch = (SpriteBatch) batch;
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(arrowsColor);

        // A 32 by 32 sprite offset by 16 with origin (16,16) is centered on its point and turned
        // about it by the model angle minus 180.
        spriteBatch.draw(effectTexture,
                arrowCenter1.x - 16, arrowCenter1.y - 16,
                16, 16, 32, 32, 1, 1, mModel.angle - 180);
        spriteBatch.draw(effectTexture,
                arrowCenter2.x - 16, arrowCenter2.y - 16,
                16, 16, 32, 32, 1, 1, mModel.angle - 180);

        spriteBatch.setColor(tmpColor);
    }

    @Override
    public String getInfo() {
        // Each line but the last ends in a newline.
        clearStringBuilder();

        GeometryUtils.appendComponentInfo(resourceResolver, ComponentType.PHOTO_RESISTOR,
                null, stringBuilder, "\n");

        stringBuilder.append("I = ").append(NumberFormats.format2Unit("A", model.getValue())).append("\n");
        stringBuilder.append("Vd = ").append(NumberFormats.format2Unit("V", model.getElectricValue())).append("\n");
        stringBuilder.append("R = "); ValueFormatter.appendValue("Ω", model.r, stringBuilder, "\n");
        stringBuilder.append("P = ").append(NumberFormats.formatAuto("W", model.getPower())).append("\n");

        // Illuminance is truncated to whole lux.
        final int light = (int) ValueUtils.illuminance(
                model.display.getComponent(ComponentKind.LIGHT).value);
        stringBuilder.append("L = ").append(light).append(" lx");

        return stringBuilder.toString();
    }
}
