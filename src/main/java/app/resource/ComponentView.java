/*
 * Declares what the editor asks of one drawn circuit part. This covers placement (move, rotate,
 * flip, lock), hit testing through contains and a collision rectangle, and toggles for labels,
 * values, voltage, current and terminals. Drawing goes through a sprite Batch or a ShapeRenderer.
 * Each view exposes its ComponentModel through getModel.
 */
package app.resource;

import graphics.Color2;

import shapes.ShapeRenderer;

import org.lanrebex.circuit.emulator.tool.model.graphic.DrawPart;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.Batch;

import assets.AssetsHolder;

import app.chart.ChartTheme;

public interface ComponentView {

    void setOrdinal(final int ordinal);

    void showLabel(boolean showLabel);

    void setResourceResolver(final ResourceResolver resolver);

    Rectangle getCollideRectangle();

    void setIECSymbols(boolean useIEC);

    boolean canLock();

    void setTheme(ChartTheme theme);

    void setLocked(boolean locked);

    void initTextures(AssetsHolder holder);

    Color2 getObserveColor();

    /**
     * Moves by whole-number deltas, while contains tests float coordinates.
     */
    void move(int dtx, int dty);

    boolean contains(float x, float y);

    void flip();

    void showOverlapped(boolean enabled);

    void rotate(int rotation);

    void selectTerminal(int position);

    ComponentModel getModel();

    void select(boolean add);

    boolean canEdit();

    boolean canFlip();

    void showLabelColors(boolean enabled);

    void setRunning(boolean running);

    /**
     * The two draw overloads take the same DrawPart, so a caller can draw one part with sprites
     * and with shapes in separate passes.
     */
    void draw(Batch batch, DrawPart part);

    void draw(ShapeRenderer renderer, DrawPart part);

    void showUnderObserve(Color2 color);

    boolean canToggle();

    boolean isLocked();

    boolean isScopeAvailable();

    int getOrdinal();

    int getRotation();

    boolean isSelected();

    boolean canDrag();

    void showTerminals(boolean show);

    void showValue(boolean enabled);

    boolean canRotate();

    boolean canCollide();

    void showCurrent(boolean enabled);

    boolean isUnderObserve();

    String getInfo();

    void showVoltage(boolean enabled);

    void dispose();
}
