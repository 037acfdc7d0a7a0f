/*
 * Draws an LED as a diode plus two light arrows and a glow sprite whose tint follows the emitted
 * wavelength. The glow's opacity follows the current. The graphic registers itself as the model's
 * attribute listener, so a recolor attribute updates the tint in place, and dispose removes that
 * link. getInfo lists current, brightness current, diode voltage, power, wavelength and forward
 * voltage, unless the LED is blown.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Color2;
import app.display.GraphicsUtils;
import app.display.NumberFormats;
import app.resource.AttributeListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import attribute.LabelAttribute;
import attribute.RecolorAttribute;
import shapes.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import assets.AssetsHolder;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedModel;

public final class LedGraphic extends DiodeGraphic<LedModel> implements AttributeListener {
    private List<Point2> arrows;
    private Color2 ledColor;
    /**
     * Scratch holder for the batch color, so pipelineDrawEffect can restore it after tinting
     * without allocating a new object each frame.
     */
    private Color2 tmpColor;
    private TextureRegion effectTexture;

    public LedGraphic(LedModel model) {
        super(model);
        tmpColor = new Color2();
        model.attributeListener = this;
        final int[] rgb = GraphicsUtils.wavelengthToRgb(model.wavelength);
        // wavelengthToRgb yields channels from 0 to 255, which are scaled here to the 0..1 range
        // with full opacity.
        ledColor = new Color2(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
    }

    @Override
    public void dispose() {
        mModel.attributeListener = null;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();

        // Name and status
        GeometryUtils.appendComponentName(resourceResolver, ComponentType.LED, null, stringBuilder, " ");
        // A blown LED shows only its name followed by (X); every reading below is skipped.
        stringBuilder
                .append(mModel.blown ? "(X)" : "")
                .append("\n");

        if (!mModel.blown) {
            stringBuilder.append("I = ").append(NumberFormats.format2Unit("A", mModel.getValue()))
                    .append(" (max: ");
            PointFactory.appendFormatted("A", mModel.maxCurrent, stringBuilder, ")");
            stringBuilder.append("\n");

            stringBuilder.append("Ib = ");
            PointFactory.appendFormatted("A", mModel.brightnessCurrent, stringBuilder, "\n");

            stringBuilder
                    .append("Vd = ").append(NumberFormats.format2Unit("V", mModel.getElectricValue())).append("\n")
                    .append("P = ").append(NumberFormats.format2Unit("W", mModel.getPower())).append("\n")
                    .append("λ = ").append(NumberFormats.format0Unit("nm", mModel.wavelength)).append("\n")
                    .append("Vfw = ");
            PointFactory.appendFormatted("V", mModel.fwVoltage, stringBuilder, "\n");
        }

        return stringBuilder.toString();
    }

    @Override
    public void onAttributeChanged(LabelAttribute attribute) {
        if (attribute instanceof RecolorAttribute) {
            final int[] rgb = GraphicsUtils.wavelengthToRgb(attribute.value);
            // The existing ledColor object is updated in place, so the next effect draw picks up
            // the new color.
            ledColor.set(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
        }
    }

    @Override
    public void initPoints() {
        super.initPoints();

        // Eight points forming two arrows: points 0 and 4 are each joined to the three points that
        // follow them in pipelineDrawOutline.
        arrows = new ArrayList<Point2>();
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), 30, +10, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, +12, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 26, +1, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 16, +3, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 36, -4, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 27, -2, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 33, -14, arrows);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 22, -12, arrows);
    }

    @Override
    public void initTextures(AssetsHolder assets) {
        super.initTextures(assets);
        effectTexture = assets.getTexture("led");
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        // Brightness is the ratio of current to brightness current, mapped logarithmically and
        // clamped. A ratio of 1 gives (1 + 0) * 255 = 255, so alpha is 1. A ratio of 0.1 gives (1
        // - 0.46) * 255 ≈ 137, so alpha is ≈ 0.54. Zero or negative current ends at 0, and alpha
        // is held at its floor of 0.1.
        float b = (float) (mModel.getValue() / mModel.brightnessCurrent);
        if (b > 0) {
            b = (float) ((1 + Math.log(b) * .2) * 255);
        }
        if (b > 255) b = 255;
        if (b < 0) b = 0;

        ledColor.a = MathUtils.clamp(b / 255, .1f, 1f);

        final SpriteBatch spriteBatch = (SpriteBatch) batch;
        // The batch tint is saved and restored, so sprites drawn after this one are not tinted in
        // the LED color.
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(ledColor);
        // Draws a 32x32 texture centered on the model and rotated by the model angle about its
        // middle (origin 16,16).
        spriteBatch.draw(effectTexture, getModelCenter().x - 16, getModelCenter().y - 16, 16, 16, 32, 32, 1, 1, mModel.angle);
        spriteBatch.setColor(tmpColor);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        shapeRenderer.line(arrows.get(0), arrows.get(1));
        shapeRenderer.line(arrows.get(0), arrows.get(2));
        shapeRenderer.line(arrows.get(0), arrows.get(3));
        shapeRenderer.line(arrows.get(4), arrows.get(5));
        shapeRenderer.line(arrows.get(4), arrows.get(6));
        shapeRenderer.line(arrows.get(4), arrows.get(7));
        super.pipelineDrawOutline(shapeRenderer);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> list = super.getModifiablePoints();
        // The arrow points are appended after the inherited points, so they are transformed
        // together with the diode shape.
        list.addAll(arrows);
        return list;
    }

    @Override
    public int getLabelX(int textWidth) {
        // When rotated, the label is centered horizontally; otherwise its right edge sits 48 units
        // left of the center.
        return isRotated() ? (int) getModelCenter().x - textWidth / 2 : (int) (getModelCenter().x - textWidth - 48.0);
    }

    @Override
    public int getLabelY(int textHeight) {
        // When rotated, the label sits 32 units below the text-height offset; otherwise it is
        // lifted half its height from the center.
        return isRotated() ? (int) (getModelCenter().y - textHeight - 32) : (int) getModelCenter().y + textHeight / 2;
    }
}
