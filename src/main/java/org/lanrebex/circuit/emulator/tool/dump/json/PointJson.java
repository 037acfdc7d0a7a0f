/*
 * Holds an x/y pair as floats. The Vector2 constructor copies the vector's current x and y, so
 * later changes to that vector do not reach this point.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import com.badlogic.gdx.math.Vector2;

/** A saved point, in grid units (world units / 32). */
public final class PointJson {
    private float x;
    private float y;

    public PointJson() {
    }

    public PointJson(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointJson(Vector2 point) {
        this(point.x, point.y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
