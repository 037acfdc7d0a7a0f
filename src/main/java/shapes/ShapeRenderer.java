package shapes;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;

/**
 * libGDX's ShapeRenderer with the outline helpers the component graphics call by their own names.
 */
public class ShapeRenderer extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {

    public ShapeRenderer() {
    }

    public ShapeRenderer(int maxVertices, ShaderProgram defaultShader) {
        super(maxVertices, defaultShader);
    }

    public void drawLine(Vector2 start, Vector2 end) {
        line(start, end);
    }

    public void drawLine(float x, float y, float x2, float y2) {
        line(x, y, x2, y2);
    }

    public void p(Vector2 start, Vector2 end) {
        line(start, end);
    }

    /** A quadratic Bezier curve from (x1, y1) to (x2, y2) pulled towards (cx, cy). */
    public void drawBezier(float x1, float y1, float cx, float cy, float x2, float y2) {
        // the same curve as a cubic one: control points two thirds of the way to (cx, cy)
        curve(x1, y1, x1 + 2f / 3f * (cx - x1), y1 + 2f / 3f * (cy - y1),
                x2 + 2f / 3f * (cx - x2), y2 + 2f / 3f * (cy - y2), x2, y2, 16);
    }
}
