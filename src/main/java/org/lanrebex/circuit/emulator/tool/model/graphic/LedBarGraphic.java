/*
 * Draws a ten-segment LED bar chip. Each segment's color comes from a wavelength stored in the
 * model, and its opacity comes from the current through terminal 2·i. The constructor registers
 * the graphic as the model's attribute listener, so recolor or per-index wavelength changes
 * rebuild the color list. initTextures has to supply the led_bar texture before pipelineDrawEffect
 * tints one copy of it per segment, and pipelineDrawOutline frames each segment with a rectangle
 * centered on the same terminal's y.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import assets.AssetsHolder;
import attribute.IndexedWavelengthAttribute;
import attribute.LabelAttribute;
import attribute.RecolorAttribute;
import app.display.GraphicsUtils;
import graphics.Color2;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedBarModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resource.AttributeListener;
import shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.Color;

public final class LedBarGraphic extends ChipGraphic<LedBarModel> implements AttributeListener {
    /**
     * Segment height: the effect and outline both span ledHeight/2 above and below the terminal's
     * y.
     */
    private final float ledHeight = 21.333334f;
    private TextureRegion ledTexture;
    /**
     * Holds one color per wavelength. The alpha of each entry is overwritten every time the effect
     * is drawn.
     */
    private List<Color2> ledColors;
    private final Color2 tempColor = new Color2();

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        this.ledTexture = assetsHolder.getTexture("led_bar");
    }

    @Override
    public int getHeight() {
        return 352;
    }

    @Override
    public int getWidth() {
        return 192;
    }

    @Override
    public int getCollideHeight() {
        return 384;
    }

    @Override
    public int getBoundingCenterY() {
        // Shifts the bounding center 16 units down from the parent's value.
        return super.getBoundingCenterY() + 16;
    }

    @Override
    public int getCollideWidth() {
        return 192;
    }

    public LedBarGraphic(LedBarModel ledBarModel) {
        super(ledBarModel);
        ledBarModel.attributeListener = this;
        // The colors are built here so that ledColors exists before the first draw.
        initAllColors();
    }

    @Override
    public int getLabelX(int i) {
        // Centers the label horizontally: for center x 100 and width 40 this gives 80.
        return ((int) getModelCenter().x) - (i / 2);
    }

    @Override
    public int getLabelY(int i) {
        return ((int) getModelCenter().y) - 192;
    }

    private final void initAllColors() {
        ArrayList wavelengths = getModel().wavelengths;
        // Each wavelength becomes opaque RGB by dividing the 0 to 255 channels by 255, so a
        // channel value of 255 gives 1.0.
        ArrayList<Color2> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wavelengths, 10));
        java.util.Iterator it = wavelengths.iterator();
        while (it.hasNext()) {
            int[] wavelengthToRgb = GraphicsUtils.wavelengthToRgb(((Number) it.next()).doubleValue());
            arrayList.add(new Color2(wavelengthToRgb[0] / 255.0f, wavelengthToRgb[1] / 255.0f, wavelengthToRgb[2] / 255.0f, 1.0f));
        }
        this.ledColors = CollectionsKt.toList(arrayList);
    }

    @Override
    public java.lang.String getInfo() {
        clearStringBuilder();
        this.stringBuilder.append(getChipName());
        java.lang.String sb = this.stringBuilder.toString();
        return sb;
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        getModel().getClass();
        int i = 0;
        // The loop count is fixed at 10, so the model needs at least 19 terminals and ledColors at
        // least 10 entries.
        while (i < 10) {
            Color2 color2 = this.tmpColor;
            SpriteBatch spriteBatch = (SpriteBatch) batch;
            Color batchColor = spriteBatch.getColor();
            // Saves the batch's current tint so it can be put back after this segment is drawn.
            color2.set(batchColor);
            // The alpha is clamped to the range 0.1 to 1, so a segment with no current still shows
            // faintly at 0.1 instead of vanishing.
            this.ledColors.get(i).a = MathUtils.clamp(getBrightnessAlpha(Math.abs(getModel().terminals[i * 2].current)), 0.1f, 1.0f);
            this.tempColor.set(batchColor);
            spriteBatch.setColor(this.ledColors.get(i));
            Point2 point2 = getModel().terminals[i * 2].position;
            // The quad is 64 wide and centered on the model's x. Its origin (32, ledHeight/2) is
            // the quad's center, so rotating by mModel.angle turns it in place.
            spriteBatch.draw(this.ledTexture, getModelCenter().x - 32, point2.y - (this.ledHeight / 2), 32.0f, this.ledHeight / 2, 64.0f, this.ledHeight, 1.0f, 1.0f, mModel.angle);
            // Restoring the tint keeps later batch draws from picking up this segment's color.
            spriteBatch.setColor(this.tmpColor);
            i++;
        }
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        getModel().getClass();
        for (int i = 0; i < 10; i++) {
            Point2 point2 = getModel().terminals[i * 2].position;
            // These four lines draw the top, bottom, left and right edges of the same 64-wide box
            // that the effect fills.
            shapeRenderer.drawLine(getModelCenter().x - 32, point2.y + (this.ledHeight / 2), getModelCenter().x + 32, point2.y + (this.ledHeight / 2));
            shapeRenderer.drawLine(getModelCenter().x - 32, point2.y - (this.ledHeight / 2), getModelCenter().x + 32, point2.y - (this.ledHeight / 2));
            shapeRenderer.drawLine(getModelCenter().x - 32, point2.y + (this.ledHeight / 2), getModelCenter().x - 32, point2.y - (this.ledHeight / 2));
            shapeRenderer.drawLine(getModelCenter().x + 32, point2.y + (this.ledHeight / 2), getModelCenter().x + 32, point2.y - (this.ledHeight / 2));
        }
    }

    @Override
    public void onAttributeChanged(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof RecolorAttribute) {
            // A recolor rebuilds every entry. Alpha comes back as 1 until the next effect draw
            // sets it again.
            initAllColors();
        } else if (labelAttribute instanceof IndexedWavelengthAttribute) {
            ArrayList wavelengths = getModel().wavelengths;
            // the attribute index is 1-based
            int index = ((IndexedWavelengthAttribute) labelAttribute).index - 1;
            // For an attribute index of 3, slot 2 of both wavelengths and ledColors is used.
            int[] wavelengthToRgb = GraphicsUtils.wavelengthToRgb(((Number) wavelengths.get(index)).doubleValue());
            this.ledColors.set(index, new Color2(wavelengthToRgb[0] / 255.0f, wavelengthToRgb[1] / 255.0f, wavelengthToRgb[2] / 255.0f, 1.0f));
        }
    }

    // Logarithmic brightness on a 0..255 scale, returned normalised to 0..1
    private final float getBrightnessAlpha(double current) {
        // For example, a ratio of 0.1 gives (1 + 0.2·ln 0.1)·255 ≈ 137.6, and dividing by 255
        // returns ≈ 0.54. A ratio of 1 returns exactly 1.
        float ratio = (float) (current / mModel.brightnessCurrent);
        float f = 0.0f;
        // A zero or negative ratio skips the log and returns 0, since the log is undefined there.
        if (ratio > 0.0f) {
            ratio = (((float) Math.log(ratio)) * 0.2f + 1) * 255;
        }
        if (ratio > 255.0f) {
            ratio = 255.0f;
        }
        // Ratios below about e^-5 make the log result negative, and those are floored to 0 here.
        return (!(ratio < 0.0f) ? ratio : f) / 255.0f;
    }
}
