/*
 * Holds a scalar with one float array reachable as both components and value; setValues rewrites
 * that array in place, so every holder of it sees the change.
 */
package geometry;

import kotlin.jvm.internal.Intrinsics;

public final class FloatVector {
    public final float[] components;
    public final float scalar;
    /** The components under the name the photoresistor's info text reads them by. */
    public final float[] value;

    public FloatVector(float v) {
        this(v, new float[]{0.0f, 0.0f, 0.0f});
    }

    public FloatVector(float scalar, float[] value) {
        Intrinsics.checkNotNullParameter(value, "values");
        this.scalar = scalar;
        this.components = value;
        this.value = value;
    }

    /**
     * Zeroes every component, then copies values up to the array's length; with three components,
     * {1, 2} gives {1, 2, 0} and {1, 2, 3, 4} gives {1, 2, 3}.
     */
    public final void setValues(float[] values) {
        float[] fArr = this.components;
        int length = fArr.length;
        for (int i = 0; i < length; i++) {
            fArr[i] = 0.0f;
        }
        int i = 0;
        for (float value : values) {
            if (i < fArr.length) {
                fArr[i] = value;
            }
            i++;
        }
    }
}
