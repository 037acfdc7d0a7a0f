package util;

import kotlin.collections.ArraysKt;

/** Sensor readings as the component info texts show them. */
public final class ValueUtils {
    private ValueUtils() {
    }

    /** The illuminance in lux: the mean of the light sensor's readings, as the photoresistor takes it. */
    public static double illuminance(float[] readings) {
        return ArraysKt.average(readings);
    }
}
