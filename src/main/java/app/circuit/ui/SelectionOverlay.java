/*
 * Draws the multi-selection marker through a SpriteBatch. While only startPoint is set, a circle
 * spins around it. Once endPoint is set, the circle spins around endPoint instead, and the
 * rectangle texture plus dashed edges are drawn over selectionRect. A point equal to Point2.ZERO
 * counts as unset. Each draw call tints the batch with the theme's multi-selection color and then
 * restores the color the batch had before.
 */
package app.circuit.ui;

import com.badlogic.gdx.graphics.Camera;
import graphics.Color2;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;

import app.chart.ChartTheme;

import assets.AssetsHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionOverlay {
    public final OrthographicCamera fillAssets;
    public final Camera strokeAssets;

    public final TextureRegion circleIcon;
    public final TextureRegion rectIcon;
    public final TextureRegion lineIcon;

    public final Rectangle selectionRect;
    public final Rectangle dragRect;

    public ChartTheme theme;

    /**
     * Rotation in degrees passed to SpriteBatch.draw. It grows by 0.5 on every draw call, so the
     * spin speed follows the frame rate, and it wraps to 0 once it passes 360.
     */
    public float angle;
    /**
     * Scratch color that holds the batch tint during draw so it can be put back afterwards.
     */
    public final Color2 selectionPaint;

    /**
     * Both points are compared with Point2.ZERO by equality, so a point lying exactly at the
     * origin is treated as unset.
     */
    public Point2 startPoint;
    public Point2 endPoint;

    public SelectionOverlay(AssetsHolder assetsHolder, OrthographicCamera fillAssets, Camera strokeAssets) {
        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
        this.fillAssets = fillAssets;
        this.strokeAssets = strokeAssets;

        this.circleIcon = assetsHolder.getTexture("selectCircle");
        this.rectIcon = assetsHolder.getTexture("selectRectangle");
        this.lineIcon = assetsHolder.getTexture("selectLine");

        this.selectionRect = new Rectangle();
        this.dragRect = new Rectangle();
        this.startPoint = new Point2(Point2.ZERO);
        this.endPoint = new Point2(Point2.ZERO);

        this.selectionPaint = new Color2();
        this.theme = ChartTheme.DARK;
    }

    /**
     * The batch must be a SpriteBatch, or the cast in either branch throws ClassCastException.
     * Nothing is drawn while both points are still ZERO.
     */
    public final void draw(Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");

        // Only the start point is set: draw a rotating circle around it
        if (!Intrinsics.areEqual(startPoint, Point2.ZERO) && Intrinsics.areEqual(endPoint, Point2.ZERO)) {
            SpriteBatch spriteBatch = (SpriteBatch) batch;
            selectionPaint.set(spriteBatch.getColor());
            spriteBatch.setColor(theme.getMultiSelectionColor());
            // Centers the 160x160 circle on the point by offsetting it 80 each way, and rotates it
            // about its own middle (origin 80,80).
            spriteBatch.draw(circleIcon, startPoint.x - 80, startPoint.y - 80, 80, 80, 160, 160, 1, 1, angle);
            angle += 0.5f;
            if (angle > 360) angle = 0;
            spriteBatch.setColor(selectionPaint);
        } else if (!Intrinsics.areEqual(endPoint, Point2.ZERO)) {
            // End point set: rotating circle plus the selection rectangle with a dashed border
            SpriteBatch spriteBatch = (SpriteBatch) batch;
            selectionPaint.set(spriteBatch.getColor());
            spriteBatch.setColor(theme.getMultiSelectionColor());
            spriteBatch.draw(circleIcon, endPoint.x - 80, endPoint.y - 80, 80, 80, 160, 160, 1, 1, angle);
            angle += 0.5f;
            if (angle > 360) angle = 0;
            spriteBatch.draw(rectIcon, selectionRect.x, selectionRect.y, selectionRect.width, selectionRect.height);
            // 60% of each side is spread as gaps between the 10px dashes
            double widthSpace = selectionRect.width * 0.6;
            // Example: a width of 200 gives widthSpace 120, (200-120)/10 = 8 dashes and offsetX
            // 120/7 ≈ 17.14. Dashes then start at x, x+27.14 and so on up to x+190, so the last
            // one ends flush at x+200. Any width under 50 clamps to a single dash at x.
            int horizontalDashCount = MathUtils.clamp(((int) ((selectionRect.width - widthSpace) / 10)), 1, Integer.MAX_VALUE);
            double offsetX = horizontalDashCount > 1 ? widthSpace / (horizontalDashCount - 1) : 0;

            for (int i = 0; i < horizontalDashCount; i++) {
                // Each step moves past one 10px dash plus one gap. It draws a 10x2 dash on the
                // bottom edge and a matching one at y+height.
                spriteBatch.draw(lineIcon, (float) (selectionRect.x + (i * 10) + offsetX * i), selectionRect.y, 10, 2);
                spriteBatch.draw(lineIcon, (float) (selectionRect.x + (i * 10) + offsetX * i), selectionRect.y + selectionRect.height, 10, 2);
            }

            double heightSpace = selectionRect.height * 0.6;
            // Uses the same spacing rule vertically, with 2x10 dashes on the left edge and at
            // x+width.
            int verticalDashCount = MathUtils.clamp(((int) ((selectionRect.height - heightSpace) / 10)), 1, Integer.MAX_VALUE);
            double offsetY = verticalDashCount > 1 ? heightSpace / (verticalDashCount - 1) : 0;

            for (int i = 0; i < verticalDashCount; i++) {
                spriteBatch.draw(lineIcon, selectionRect.x, (float) (selectionRect.y + (i * 10) + offsetY * i), 2, 10);
                spriteBatch.draw(lineIcon, selectionRect.x + selectionRect.width, (float) (selectionRect.y + (i * 10) + offsetY * i), 2, 10);
            }
            // Restores the tint saved at the start so later batch draws are not colored by the
            // selection theme.
            spriteBatch.setColor(selectionPaint);
        }
    }
}
