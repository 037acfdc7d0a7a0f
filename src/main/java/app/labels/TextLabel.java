/*
 * Renders a text model as a centered label using a font from the assets holder, and keeps a
 * measured text size that drives the label's bounds. initTextures loads the font and must run
 * before any measurement. Text attribute changes re-measure the text and recompute the bounds. The
 * constructor links the model back to this graphic, and dispose clears that link.
 */
package app.labels;

import assets.AssetsHolder;
import attribute.LabelAttribute;
import attribute.TextAttribute;
import app.resource.AttributeListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic;
import org.lanrebex.circuit.emulator.tool.model.mask.TextModel;

public final class TextLabel extends BaseComponentGraphic<TextModel> implements AttributeListener {

    private int textHeight;
    private int textWidth;

    private BitmapFont font;


    public TextLabel (final TextModel model) {
        super(model);

        model.graphic = this;
    }


    @Override
    public void initTextures (final AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);

        final var f = assetsHolder.getFont("labels_font.otf");

        font = f;
        computeTextSize(getModel().text);

        calculateBounding();
    }


    /**
     * Measures the text with the label font and stores
     * its width and height.
     */
    private void computeTextSize (final String text) {
        glyphLayout.setText(font, text);

        // Truncation to int drops the fraction, so a width of 40.7 becomes 40.
        textWidth = (int) glyphLayout.width;
        textHeight = (int) glyphLayout.height;
    }


    @Override
    public boolean canCollide () { return false; }

    @Override
    public boolean canRotate () { return false; }

    @Override
    public int getBoundingCenterY () {
        // top is the center y less the full height, so the result is the center y minus half the
        // height: a center of 100 and a height of 20 give a top of 80 and a result of 90.
        final float top = (int) getModelCenter().y - getHeight();
        return (int) (getHeight() * 1F / 2 + top);
    }

    /**
     * The bounds pad the text: 50 by 10 pixels of text give a 60 by 20 label.
     */
    @Override
    public int getHeight () { return (int) (textHeight * 2F); }

    @Override
    public int getWidth () { return (int) (textWidth * 1.2F); }

    @Override
    public String getInfo () { return ""; }

    @Override
    public void dispose () {
        mModel.graphic = null;
    }


    @Override
    public void onAttributeChanged (final LabelAttribute attribute) {
        // Only text changes alter the size; other label attributes are ignored here.
        if (attribute instanceof final TextAttribute textAttribute) {

            computeTextSize(textAttribute.text);
            calculateBounding();
        }
    }


    /**
     * To draw the text we use two variables
     * {@code centerCalculationX} and {@code centerCalculationY}
     * to make the text appear centered on the model center.
     *
     * @param batch                   general variable of Batch class. Used to draw everything.
     * */
    @Override
    public void pipelineDrawEffect (final Batch batch) {
        // The halves use integer division, so an odd width of 51 shifts the text left by 25.
        final var centerCalculationX = (getModelCenter().x - (textWidth / 2));
        final var centerCalculationY = (getModelCenter().y - (textHeight / 2));

        font.setColor(isSelected()? theme.getSelectionColor() : getModel().color);
        font.draw(batch, getModel().text, centerCalculationX, centerCalculationY);
    }
}
