/*
 * Renders a seven-segment LED display with a decimal point, drawing each segment as a tinted
 * texture whose opacity follows the current through its own terminal. Segment centres and
 * rotations are fixed in the constructor and the decimal point in initPoints, and
 * getModifiablePoints returns all of them so they move with the component. The constructor
 * registers this graphic as the model's attribute listener, so a recolor attribute updates the
 * shared ledColor from a wavelength, and dispose removes that registration. initTextures must load
 * both textures before pipelineDrawEffect runs.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.ArraysKt;
import java.util.ArrayList;

import java.util.List;

import assets.AssetsHolder;
import attribute.LabelAttribute;
import attribute.RecolorAttribute;
import app.display.GraphicsUtils;
import graphics.Color2;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.SevenSegmentModel;
import org.jetbrains.annotations.NotNull;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resource.AttributeListener;
import support.datastore.preferences.protobuf.PointHelper;

public final class SevenSegmentGraphic extends ChipGraphic<SevenSegmentModel> implements AttributeListener {

    private TextureRegion digitalNumberTexture, circleTexture;
    /**
     * Segment centres in order a to g, matched by index to terminals 0 to 6 and to
     * segmentsRotation.
     */
    private List<? extends Point2> segmentsPosition;
    private final Color2 tempColor;
    /**
     * Shared by every segment and the decimal point; its alpha is overwritten before each draw.
     */
    private Color2 ledColor;
    private Point2 circlePosition;
    private List<Float> segmentsRotation;

    @Override
    public int getWidth() {
        return 224;
    }

    @Override
    public int getHeight() {
        return 320;
    }

    @Override
    public int getCollideWidth() {
        return 256;
    }

    @Override
    public int getCollideHeight() {
        return 320;
    }

    @Override
    public int getLabelX(int labelWidth) {
        // Fixed offsets from the centre; the label's own size is ignored.
        return (int) getModelCenter().x - 160;
    }

    @Override
    public int getLabelY(int labelHeight) {
        return (int) getModelCenter().y - 160;
    }

    @Override
    public String getInfo() {
        return resourceResolver.formatValue(ComponentType.SEVEN_SEGMENT_LED, null);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCornerSize() {
        return 64;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        final List<Point2> modifiablePoints = new ArrayList<>(super.getModifiablePoints());
        modifiablePoints.addAll(segmentsPosition);
        modifiablePoints.add(circlePosition);
        return modifiablePoints;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        final Point2 modelCenter = getModelCenter();
        circlePosition = PointHelper.offsetPoint(modelCenter, modelCenter, 70, -20);
    }

    public SevenSegmentGraphic(SevenSegmentModel model) {
        super(model);
        final Point2 modelCenter = getModelCenter();
        // Vertical segments b, c, e and f sit at x ±42; horizontal segments a, g and d sit at y
        // 116, 32 and -52, 84 apart.
        segmentsPosition = ArraysKt.asList(new Point2[]{
                PointHelper.offsetPoint(modelCenter, modelCenter, 0, 116),// a
                PointHelper.offsetPoint(modelCenter, modelCenter, 42, 74),  // b
                PointHelper.offsetPoint(modelCenter, modelCenter, 42, -10),  // c
                PointHelper.offsetPoint(modelCenter, modelCenter, 0, -52),  // d
                PointHelper.offsetPoint(modelCenter, modelCenter, -42, -10),  // e
                PointHelper.offsetPoint(modelCenter, modelCenter, -42, 74),  // f
                PointHelper.offsetPoint(modelCenter, modelCenter, 0, 32)}); // g
        // 90 degrees turns the upright 42×84 texture sideways for a, d and g.
        segmentsRotation = ArraysKt.asList(new Float[]{90f, 0f, 0f, 90f, 0f, 0f, 90f});
        tempColor = new Color2();
        model.attributeListener = this;
        // Channel values in 0..255 are scaled to 0..1 for the colour.
        final int[] rgb = GraphicsUtils.wavelengthToRgb(model.wavelength);
        ledColor = new Color2(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
    }

    // Maps the terminal value onto a logarithmic 0..1 alpha
    private float getBrightnessAlpha(double voltage) {
        // A ratio of 1 or more gives full alpha, and each factor of e below that removes 0.2:
        // ratio 0.1 gives about 0.54, and anything under about 0.0067 gives 0. A zero ratio skips
        // the log and stays 0.
        float power = (float) (voltage / mModel.brightnessCurrent);
        if (power > 0) {
            power = ((float) Math.log(power) * 0.2f + 1f) * 255;
        }
        if (power > 255) {
            power = 255;
        }
        if (power < 0) {
            power = 0;
        }
        return power / 255;
    }

    @Override
    public void initTextures(@NotNull AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        digitalNumberTexture = assetsHolder.getTexture("digitalNumber");
        circleTexture = assetsHolder.getTexture("circle");
    }

    @Override
    public void onAttributeChanged(@NotNull LabelAttribute attribute) {
        // Attributes of any other kind leave the colour unchanged.
        if (attribute instanceof RecolorAttribute) {
            final int[] rgb = GraphicsUtils.wavelengthToRgb(attribute.value);
            ledColor.set(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
        }
    }

    @Override
    public void pipelineDrawEffect(@NotNull Batch batch) {
        final int nLeds = segmentsPosition.size();
        for (int index = 0; index < nLeds; index += 1) {
            // The 0.1 floor keeps unlit segments faintly visible.
            ledColor.a = MathUtils.clamp(getBrightnessAlpha(
                    Math.abs(getModel().terminals[index].current)), 0.1f, 1f);
            // The batch colour is saved and restored around each draw, so later drawing is not
            // tinted with the LED colour.
            tempColor.set(batch.getColor());
            batch.setColor(ledColor);
            // Origin (21, 42) is the centre of the 42×84 quad, so each segment is centred on its
            // position and rotated about it.
            batch.draw(digitalNumberTexture,
                    segmentsPosition.get(index).x - 21,
                    segmentsPosition.get(index).y - 42,
                    21, 42, 42, 84,
                    1, 1, segmentsRotation.get(index));
            batch.setColor(tempColor);
        }
        // decimal point
        ledColor.a = MathUtils.clamp(getBrightnessAlpha(
                Math.abs(getModel().terminals[7].current)), 0.1f, 1f);
        tempColor.set(batch.getColor());
        batch.setColor(ledColor);
        // The 26×26 dot is placed with its corner offset by (-13, -42) from circlePosition.
        batch.draw(circleTexture, circlePosition.x - 13, circlePosition.y - 42, 26, 26);
        batch.setColor(tempColor);
    }

    @Override
    public void dispose() {
        // Clears the listener set in the constructor, so the model no longer calls back into this
        // graphic.
        mModel.attributeListener = null;
    }
}
