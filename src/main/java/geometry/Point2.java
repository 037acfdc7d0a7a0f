package geometry;

import com.badlogic.gdx.math.Vector2;

/**
 * A point of the circuit plane: libGDX's Vector2 (x, y, add, set, cpy, equals ...), so it is drawn
 * by the libGDX renderers as it is. offset moves it in place and returns it.
 */
public class Point2 extends Vector2 {
    public static final Point2 ZERO = new Point2();

    public Point2() {
    }

    public Point2(float x, float y) {
        super(x, y);
    }

    public Point2(Vector2 v) {
        super(v);
    }

    public Point2 offset(float dx, float dy) {
        add(dx, dy);
        return this;
    }

    @Override
    public Point2 add(float x, float y) {
        super.add(x, y);
        return this;
    }

    @Override
    public Point2 scl(float scalar) {
        super.scl(scalar);
        return this;
    }

    @Override
    public Point2 cpy() {
        return new Point2(this);
    }
}
