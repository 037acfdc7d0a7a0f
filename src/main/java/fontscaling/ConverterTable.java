package fontscaling;

import collection.FloatKeyedArray;

/**
 * The non-linear font scale converters registered by scale, used from minScale up (Compose's
 * FontScaleConverterFactory); a scale with none converts linearly.
 */
public final class ConverterTable {
    public static final float minScale = 1.03f;
    public static final FloatKeyedArray<ScaleConverter> converters = new FloatKeyedArray<>();

    private ConverterTable() {
    }

    public static ScaleConverter forScale(float scale) {
        synchronized (converters) {
            return converters.get(scale);
        }
    }
}
