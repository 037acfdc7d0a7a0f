/*
 * Renders a fourteen-segment LED chip: each segment i is a texture drawn at a fixed offset from
 * the model center, tinted by the LED color, with its alpha taken from the voltage at terminal i.
 * The color comes from the model's wavelength at construction and again on each RecolorAttribute
 * change, because the graphic registers as the model's attribute listener until dispose.
 * initTextures must load the five textures before pipelineDrawEffect draws all fourteen indices.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import assets.AssetsHolder;
import attribute.LabelAttribute;
import attribute.RecolorAttribute;
import graphics.Color2;
import app.display.GraphicsUtils;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import app.resource.AttributeListener;
import app.resource.ResourceResolver;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourteenSegmentModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class FourteenSegmentGraphic extends ChipGraphic<FourteenSegmentModel> implements AttributeListener {
    private TextureRegion digitalNumberAngle1Texture;
    private TextureRegion digitalNumberAngle2Texture;
    private TextureRegion digitalNumberMediumTexture;
    private TextureRegion digitalNumberSmallTexture;
    private TextureRegion digitalNumberTexture;
    /**
     * Segment centers, indexed like the model terminals and segmentsRotation: 0 to 5 are the outer
     * ring in order top, upper right, lower right, bottom, lower left, upper left; 6 and 7 are the
     * middle halves; 8 to 10 the upper inner three and 11 to 13 the lower inner three.
     */
    private List<? extends Point2> segmentsPosition;
    /**
     * Degrees per segment; only the top and bottom bars, 0 and 3, turn the 42 by 84 bar texture by
     * 90 so it lies flat.
     */
    private List<Float> segmentsRotation;
    private final Color2 tempColor;
    private Color2 ledColor;

    public FourteenSegmentGraphic(FourteenSegmentModel fourteenSegmentModel) {
        super(fourteenSegmentModel);
        Point2[] points = new Point2[14];
        Point2 modelCenter = getModelCenter();
        points[0] = PointFactory.offset(modelCenter, modelCenter, 0.0f, 116.0f);
        Point2 modelCenter2 = getModelCenter();
        points[1] = PointFactory.offset(modelCenter2, modelCenter2, 42.0f, 74.0f);
        Point2 modelCenter3 = getModelCenter();
        points[2] = PointFactory.offset(modelCenter3, modelCenter3, 42.0f, -10.0f);
        Point2 modelCenter4 = getModelCenter();
        points[3] = PointFactory.offset(modelCenter4, modelCenter4, 0.0f, -52.0f);
        Point2 modelCenter5 = getModelCenter();
        points[4] = PointFactory.offset(modelCenter5, modelCenter5, -42.0f, -10.0f);
        Point2 modelCenter6 = getModelCenter();
        points[5] = PointFactory.offset(modelCenter6, modelCenter6, -42.0f, 74.0f);
        Point2 modelCenter7 = getModelCenter();
        points[6] = PointFactory.offset(modelCenter7, modelCenter7, -21.0f, 32.0f);
        Point2 modelCenter8 = getModelCenter();
        points[7] = PointFactory.offset(modelCenter8, modelCenter8, 21.0f, 32.0f);
        Point2 modelCenter9 = getModelCenter();
        points[8] = PointFactory.offset(modelCenter9, modelCenter9, -20.5f, 74.5f);
        Point2 modelCenter10 = getModelCenter();
        points[9] = PointFactory.offset(modelCenter10, modelCenter10, 0.0f, 69.0f);
        Point2 modelCenter11 = getModelCenter();
        points[10] = PointFactory.offset(modelCenter11, modelCenter11, 20.5f, 74.5f);
        Point2 modelCenter12 = getModelCenter();
        Point2 point2 = new Point2(modelCenter12);
        point2.add(20.5f, -10.5f);
        points[11] = point2;
        Point2 modelCenter13 = getModelCenter();
        points[12] = PointFactory.offset(modelCenter13, modelCenter13, 0.0f, -5.0f);
        Point2 modelCenter14 = getModelCenter();
        points[13] = PointFactory.offset(modelCenter14, modelCenter14, -20.5f, -10.5f);
        this.segmentsPosition = CollectionsKt.listOf(points);
        this.segmentsRotation = CollectionsKt.listOf(new Float[]{90.0f, 0.0f, 0.0f, 90.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        this.tempColor = new Color2();
        fourteenSegmentModel.attributeListener = this;
        int[] rgb = GraphicsUtils.wavelengthToRgb(fourteenSegmentModel.wavelength);
        // The wavelengthToRgb channels are divided by 255 into the 0 to 1 range; alpha 1 is
        // replaced per segment when drawing.
        this.ledColor = new Color2(rgb[0] / 255.0f, rgb[1] / 255.0f, rgb[2] / 255.0f, 1.0f);
    }

    /**
     * Maps its argument, as a fraction of the model's maxCurrent, onto a log curve: ratio 1 gives
     * 1.0, ratio 0.1 gives (ln 0.1 * 0.2 + 1) * 255 ≈ 137.6 and so about 0.54, ratios at or below
     * e^-5 (about 0.0067) or not above zero give 0, and ratios above 1 are capped at 1.
     */
    private final float getBrightnessAlpha(double current) {
        // logarithmic brightness curve, limited to [0, 255] before scaling to [0, 1]
        float ratio = (float) (current / ((FourteenSegmentModel) this.mModel).maxCurrent);
        if (ratio > 0.0f) {
            ratio = ((((float) Math.log(ratio)) * 0.2f) + 1) * 255;
        }
        if (ratio > 255.0f) {
            ratio = 255.0f;
        }
        if (ratio < 0.0f) {
            ratio = 0.0f;
        }
        return ratio / 255.0f;
    }

    private final void renderSegment(Batch batch, TextureRegion texture, int index, float width, float height) {
        // The absolute voltage of the terminal with the same index sets the brightness, and the
        // floor of 0.1 keeps unlit segments faintly visible.
        this.ledColor.a = MathUtils.clamp(getBrightnessAlpha(Math.abs(((FourteenSegmentModel) getModel()).terminals[index].voltage)), 0.1f, 1.0f);
        // Requires a SpriteBatch, since any other Batch fails the casts; the batch color is saved
        // so the tint does not carry into later draws.
        this.tempColor.set(((SpriteBatch) batch).getColor());
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        spriteBatch.setColor(this.ledColor);
        float x = this.segmentsPosition.get(index).x;
        float divisor = 2;
        float halfWidth = width / divisor;
        float y = this.segmentsPosition.get(index).y;
        float halfHeight = height / divisor;
        // The corner is placed at center minus half size and the origin at half size, so rotation
        // turns the texture about its own center; segment 0 at (0, 116) spans x -21 to 21 and y 74
        // to 158 relative to the center before rotation.
        spriteBatch.draw(texture, x - halfWidth, y - halfHeight, halfWidth, halfHeight, width, height, 1.0f, 1.0f, this.segmentsRotation.get(index).floatValue());
        spriteBatch.setColor(this.tempColor);
    }

    /**
     * Drops the listener link set in the constructor so the model stops calling back into this
     * graphic.
     */
    @Override
    public void dispose() {
        ((FourteenSegmentModel) this.mModel).attributeListener = null;
    }

    @Override
    public String getInfo() {
        ResourceResolver resourceResolver = this.resourceResolver;
        return resourceResolver.formatValue(ComponentType.FOURTEEN_SEGMENT_LED, null);
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        this.digitalNumberTexture = assetsHolder.getTexture("digitalNumber");
        this.digitalNumberMediumTexture = assetsHolder.getTexture("digitalNumberMedium");
        this.digitalNumberSmallTexture = assetsHolder.getTexture("digitalNumberSmall");
        this.digitalNumberAngle1Texture = assetsHolder.getTexture("digitalNumberAngled1");
        this.digitalNumberAngle2Texture = assetsHolder.getTexture("digitalNumberAngled2");
    }

    @Override
    public void onAttributeChanged(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof RecolorAttribute) {
            int[] rgb = GraphicsUtils.wavelengthToRgb(labelAttribute.value);
            this.ledColor.setRgba(rgb[0] / 255.0f, rgb[1] / 255.0f, rgb[2] / 255.0f, 1.0f);
        }
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        for (int i = 0; i < 6; i++) {
            TextureRegion texture = this.digitalNumberTexture;
            renderSegment(batch, texture, i, 42.0f, 84.0f);
        }
        // The two middle halves use the small 42 by 21 texture with no rotation, so they already
        // lie flat.
        for (int i2 = 6; i2 < 8; i2++) {
            TextureRegion texture2 = this.digitalNumberSmallTexture;
            renderSegment(batch, texture2, i2, 42.0f, 21.0f);
        }
        // Diagonals share textures by direction: 8 and 11 use the second angled texture, 10 and 13
        // the first, while 9 and 12, the inner verticals, use the medium 21 by 74 one.
        TextureRegion texture3 = this.digitalNumberAngle2Texture;
        renderSegment(batch, texture3, 8, 20.0f, 64.0f);
        TextureRegion texture4 = this.digitalNumberMediumTexture;
        renderSegment(batch, texture4, 9, 21.0f, 74.0f);
        TextureRegion texture5 = this.digitalNumberAngle1Texture;
        renderSegment(batch, texture5, 10, 20.0f, 64.0f);
        TextureRegion texture6 = this.digitalNumberAngle2Texture;
        renderSegment(batch, texture6, 11, 20.0f, 64.0f);
        TextureRegion texture7 = this.digitalNumberMediumTexture;
        renderSegment(batch, texture7, 12, 21.0f, 74.0f);
        TextureRegion texture8 = this.digitalNumberAngle1Texture;
        renderSegment(batch, texture8, 13, 20.0f, 64.0f);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getCollideHeight() {
        return 320;
    }

    @Override
    public int getCollideWidth() {
        return 256;
    }

    @Override
    public int getCornerSize() {
        return 64;
    }

    @Override
    public int getHeight() {
        return 320;
    }

    @Override
    public int getLabelX(int i) {
        // The index argument is ignored; the label sits 160 less than the center in both x and y.
        return ((int) getModelCenter().x) - 160;
    }

    @Override
    public int getLabelY(int i) {
        return ((int) getModelCenter().y) - 160;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // A new list keeps the inherited one from being extended, then the fourteen segment
        // centers are appended after its points.
        ArrayList modifiablePoints = new ArrayList<>((Collection) super.getModifiablePoints());
        modifiablePoints.addAll((Collection) this.segmentsPosition);
        return modifiablePoints;
    }

    @Override
    public int getWidth() {
        return 224;
    }
}
