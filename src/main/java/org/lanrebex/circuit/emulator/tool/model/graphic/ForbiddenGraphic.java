/*
 * Draws a fixed placeholder for a component that cannot be used: a square with an X through it,
 * plus two centered text lines. The first line is a generic forbidden message and the second is
 * the component's own type name in upper case. initPoints builds the geometry around the model
 * center. initTextures loads the font, resolves both strings and measures them. The measured
 * widths feed pipelineDrawEffect, so drawing needs initTextures to have run first.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import geometry.GeometryUtils;
import graphics.Color2;
import graphics.ValueFormatter;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.mask.ForbiddenModel;
import assets.AssetsHolder;
import app.display.Colors;

public final class ForbiddenGraphic extends BaseComponentGraphic<ForbiddenModel> {
    private String unknownMessage = "";
    private String componentText = "";
    private List<Point2> outline;
    private List<Point2> symbol;
    private BitmapFont font;
    private int unknownMessageWidth;
    private int unknownMessageHeight;
    private int componentMessageWidth;
    private int componentMessageHeight;

    public ForbiddenGraphic(ForbiddenModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        outline = new ArrayList<>();
        // All offsets are relative to the model center. The outline gets the corners (-32,-32),
        // (32,-32), (32,32) and finally (-32,32), a 64-unit square that pipelineDrawOutline closes
        // by joining entry 3 back to entry 0.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -32f, -32f, outline);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 32f, -32f, outline);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 32f, 32f, outline);
        // appends the last outline corner and returns the new symbol list
        symbol = ValueFormatter.createPoints(getModelCenter(), getModelCenter(), -32f, 32f, outline);
        // The symbol holds two diagonals drawn as separate segments: entries 0-1 run from (-32,32)
        // to (32,-32) and entries 2-3 from (-32,-32) to (32,32), forming an X inside the square.
        PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -32f, 32f, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 32f, -32f, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -32f, -32f, symbol);
        GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 32f, 32f, symbol);
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        font = assetsHolder.getFont("labels_font.otf");
        unknownMessage = resourceResolver.formatValue(ComponentType.FORBIDDEN, null);
        componentText = resourceResolver.formatValue(getModel().getComponentType(), null)
                .toUpperCase(Locale.ROOT);
        // Must come after the font and both strings are assigned, since measuring uses all three.
        computeTextSize();
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        // Integer division halves the measured width, so a 75-pixel message starts 37 pixels left
        // of center. The first line sits 96 from center on the y axis, and the second is one and a
        // half of its own height further back, e.g. 30 for a 20-pixel line.
        final float unknownX = getModelCenter().x - unknownMessageWidth / 2;
        final float unknownY = getModelCenter().y + 96;
        final float componentX = getModelCenter().x - componentMessageWidth / 2;
        final float componentY = unknownY - componentMessageHeight * 1.5f;
        // The color is set on every draw so both strings use the text color, whatever color the
        // font last carried.
        font.getColor().set(Color2.TEXT);
        font.draw(batch, unknownMessage, unknownX, unknownY);
        font.draw(batch, componentText, componentX, componentY);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        shapeRenderer.p(outline.get(0), outline.get(1));
        shapeRenderer.p(outline.get(1), outline.get(2));
        shapeRenderer.p(outline.get(2), outline.get(3));
        shapeRenderer.p(outline.get(3), outline.get(0));
        shapeRenderer.p(symbol.get(0), symbol.get(1));
        shapeRenderer.p(symbol.get(2), symbol.get(3));
    }

    @Override
    public String getInfo() {
        // The info text is the two resolved strings joined by a single space.
        return GeometryUtils.join(unknownMessage, " ", componentText);
    }

    /**
     * Reuses the inherited glyphLayout for both strings one after the other, truncating its float
     * width and height to whole pixels.
     */
    private void computeTextSize() {
        glyphLayout.setText(font, unknownMessage);
        unknownMessageWidth = (int) glyphLayout.width;
        unknownMessageHeight = (int) glyphLayout.height;
        glyphLayout.setText(font, componentText);
        componentMessageWidth = (int) glyphLayout.width;
        componentMessageHeight = (int) glyphLayout.height;
    }
    @Override
    public boolean canDrag() {
        return false;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getLabelX(int labelsWidth) {
        return (int) (getModelCenter().x - labelsWidth / 2f);
    }

    @Override
    public int getLabelY(int labelsHeight) {
        // Labels are centered horizontally and offset 64 from center on the y axis, on the
        // opposite side from the text lines at +96.
        return (int) (getModelCenter().y - 64);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Outline points come first, then symbol points, in a fresh list, so callers get the point
        // objects but not the component's own lists.
        final List<Point2> points = new ArrayList<>();
        points.addAll(outline);
        points.addAll(symbol);
        return points;
    }

}
