/*
 * Renders an RGB LED as a chip outline with a circle on top, plus a tinted dot. The dot's red,
 * green and blue opacities follow the magnitudes read from terminals 0 to 2, each further scaled
 * against terminal 3. initTextures must run before pipelineDrawEffect so the dot texture is
 * loaded. The colour fields are reused every frame, so drawing creates no new Color2 objects.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import geometry.GeometryUtils;
import graphics.Color2;
import app.display.NumberFormats;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedRgbModel;
import assets.AssetsHolder;

public final class LedRgbGraphic extends ChipGraphic <LedRgbModel> {

    private TextureRegion dotTexture;

    /**
     * Diameter of the glow dot; the outline circle's radius of 41.6 is half of it.
     */
    private final float dotSize = 83.2f;
    private final Color2 tempColor = new Color2();
    private final Color2 redColor = Color2.RED.copy();
    private final Color2 greenColor = Color2.GREEN.copy();
    private final Color2 blueColor = Color2.BLUE.copy();
    private final Color2 finalColor = new Color2();

    // logarithmic brightness curve, mapped to 0..1
    private float getAlpha (double current) {
        // The result is clamp(1 + 0.2·ln(current / brightnessCurrent)) on 0..1. A ratio of 1 gives
        // 1, a ratio of 0.1 gives about 0.54, and a ratio of about 0.0067 (e^-5) or less gives 0.
        // A zero or negative ratio skips the log, which is undefined there, and is clamped to 0.
        float alpha = (float)(current / getModel().brightnessCurrent);
        if (alpha > 0.0f) {
            alpha = (float)((1.0f + Math.log(alpha) * 0.2) * 255.0f);
        }
        if (alpha > 255.0f) {
            alpha = 255.0f;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        return alpha / 255.0f;
    }

    public LedRgbGraphic (LedRgbModel model) {
        super(model);
    }

    @Override
    public String getInfo () {
        clearStringBuilder();
        GeometryUtils.appendTypeLine(resourceResolver, ComponentType.LED_RGB, null, stringBuilder, "\n");
        stringBuilder.append("Ir = ").append(NumberFormats.format2Unit("A", Math.abs(mModel.terminals[0].voltage))).append('\n');
        stringBuilder.append("Ig = ").append(NumberFormats.format2Unit("A", Math.abs(mModel.terminals[1].voltage))).append('\n');
        stringBuilder.append("Ib = ").append(NumberFormats.format2Unit("A", Math.abs(mModel.terminals[2].voltage))).append('\n');
        stringBuilder.append("P = ").append(NumberFormats.format2Unit("W", Math.abs(mModel.getPower())));
        return stringBuilder.toString();
    }

    @Override
    public void initTextures (AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        dotTexture = assetsHolder.getTexture("circle");
    }

    @Override
    public void pipelineDrawEffect (Batch batch) {
        // Terminal 3 current is taken as a magnitude and only used as a divisor when non-zero.
        final double maxCurrent = Math.abs(getModel().terminals[3].voltage);
        final double mRedCurrent = Math.abs(getModel().terminals[0].voltage);
        final double mGreenCurrent = Math.abs(getModel().terminals[1].voltage);
        final double mBlueCurrent = Math.abs(getModel().terminals[2].voltage);

        redColor.set(Color2.RED);
        greenColor.set(Color2.GREEN);
        blueColor.set(Color2.BLUE);
        redColor.setAlpha(getAlpha(mRedCurrent));
        greenColor.setAlpha(getAlpha(mGreenCurrent));
        blueColor.setAlpha(getAlpha(mBlueCurrent));

        // Each channel is scaled by its share of terminal 3's magnitude: red at 2 against 4 halves
        // red's alpha. The guard keeps a zero divisor out.
        if (maxCurrent > 0.0) {
            redColor.a *= (float)(mRedCurrent / maxCurrent);
            greenColor.a *= (float)(mGreenCurrent / maxCurrent);
            blueColor.a *= (float)(mBlueCurrent / maxCurrent);
        }

        // Cleared to all zeros first so the sum holds only this frame's three channels.
        finalColor.set(0.0f, 0.0f, 0.0f, 0.0f);
        finalColor.add(redColor);
        finalColor.add(greenColor);
        finalColor.add(blueColor);

        // The cast requires a SpriteBatch, and any other Batch throws ClassCastException. The
        // batch colour is saved so the tint applies only to the dot and can be restored
        // afterwards.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        tempColor.set(spriteBatch.getColor());
        spriteBatch.setColor(finalColor);

        // The dot is drawn centred on the model and rotated by the model angle at scale 1, about
        // its own centre (origin at half the size).
        spriteBatch.draw(
            dotTexture, getModelCenter().x - dotSize / 2, getModelCenter().y - dotSize / 2, dotSize / 2, dotSize / 2, dotSize, dotSize, 1.0f, 1.0f,
            mModel.angle
        );
        spriteBatch.setColor(tempColor);
    }

    @Override
    public void pipelineDrawOutline (ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        shapeRenderer.circle(getModelCenter().x, getModelCenter().y, 41.6f);
    }

    @Override
    public int getWidth () {
        return 160;
    }

    @Override
    public int getHeight () {
        return 160;
    }

    /**
     * The hit area is 32 units wider than the 160-unit drawn box.
     */
    @Override
    public int getCollideWidth () {
        return 192;
    }

    @Override
    public int getCollideHeight () {
        return 160;
    }

    @Override
    public int getLabelX (int labelWidth) {
        // The offsets of 80 are half the 160-unit width and height, which puts the label at the
        // box corner whatever the label's size.
        return (int)getModelCenter().x - 80;
    }

    @Override
    public int getLabelY (int labelHeight) {
        return (int)getModelCenter().y - 80;
    }
}
