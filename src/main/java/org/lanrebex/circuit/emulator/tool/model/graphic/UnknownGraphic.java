/*
 * Draws a placeholder for a component of unknown type: a square outline with two crossing lines
 * and a text message above it. initPoints fills the outline and symbol lists from offsets around
 * the model center. initTextures loads the font and message and measures the text. The message is
 * drawn centered on that measured width. The placeholder cannot be dragged or rotated.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import graphics.Appenders;
import graphics.Color2;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.UnknownModel;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import assets.AssetsHolder;
import app.display.Colors;

public final class UnknownGraphic extends BaseComponentGraphic<UnknownModel> {
    /**
     * Starts empty, so getInfo returns an empty string until initTextures has run.
     */
    private String unknownMessage = "";
    private int unknownMessageWidth;
    private int unknownMessageHeight;
    private BitmapFont font;
    private List<Point2> outline;
    private List<Point2> symbol;

    public UnknownGraphic(UnknownModel model) {
        super(model);
    }

    @Override
    public void initPoints() {
        ArrayList<Point2> outlineList = new ArrayList<>();
        outline = outlineList;
        Point2 center = getModelCenter();
        // The four outline offsets are the corners of a square 64 units wide, and they are drawn
        // in order as a closed loop.
        PointFactory.addOffsetCopyOf(center, center, -32, -32, outlineList);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 32, -32, outline);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 32, 32, outline);
        center = getModelCenter();
        ArrayList<Point2> symbolList = Appenders.addOffsetPointAndNewList(center, center, -32, 32, outline);
        symbol = symbolList;
        center = getModelCenter();
        // The symbol offsets pair opposite corners, so segment 0 to 1 and segment 2 to 3 cross
        // through the center.
        PointFactory.addOffsetCopyOf(center, center, -32, 32, symbolList);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 32, -32, symbol);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, -32, -32, symbol);
        center = getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 32, 32, symbol);
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        font = assetsHolder.getFont("labels_font.otf");
        unknownMessage = resourceResolver.formatValue(ComponentType.UNKNOWN, null);
        // This must follow the font assignment, because measuring the message uses the font.
        computeTextSize();
    }

    @Override
    public String getInfo() {
        return unknownMessage;
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        // The width is halved with integer division before the subtraction, so a width of 75 moves
        // the text left by 37.
        float textX = getModelCenter().x - unknownMessageWidth / 2;
        float textY = getModelCenter().y + 96;
        // The font color is reset on every draw, because the font object may be shared with other
        // drawing code.
        font.getColor().set(Color2.TEXT);
        font.draw(batch, unknownMessage, textX, textY);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        shapeRenderer.line(outline.get(0), outline.get(1));
        shapeRenderer.line(outline.get(1), outline.get(2));
        shapeRenderer.line(outline.get(2), outline.get(3));
        shapeRenderer.line(outline.get(3), outline.get(0));

        shapeRenderer.line(symbol.get(0), symbol.get(1));
        shapeRenderer.line(symbol.get(2), symbol.get(3));
    }

    private void computeTextSize() {
        glyphLayout.setText(font, unknownMessage);
        unknownMessageWidth = (int) glyphLayout.width;
        unknownMessageHeight = (int) glyphLayout.height;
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
    public List<Point2> getModifiablePoints() {
        // The new list holds the same Point2 objects as outline and symbol, so changes to those
        // points show up in the drawing.
        final List<Point2> points = new ArrayList<>();
        points.addAll(outline);
        points.addAll(symbol);
        return points;
    }

}
