/*
 * Magnetic field source that scales each matching sensor event's values down and then copies them
 * into the shared vector kept by SensorSource.
 */
package app.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import geometry.FloatVector;
import kotlin.jvm.internal.Intrinsics;

public final class MagneticSensor extends SensorSource {
    @Override  // app.sensors.SensorSource
    public boolean readEvent(SensorEvent event) {
        Sensor sensor;
        // Only events from a sensor with type code 2 are scaled and copied; any other event
        // returns false.
        if(event != null && (sensor = event.sensor) != null && sensor.getType() == 2) {
            float[] rawValues = event.values;
            int i = 0;
            int length = rawValues.length;
            while(i < length) {
                // The event's own array is divided in place by one million, so a reading of 50
                // becomes 0.00005 before it is copied.
                rawValues[i] /= 1000000.0f;
                ++i;
            }
            FloatVector data = this.activate();
            float[] values = event.values;
            Intrinsics.checkNotNullExpressionValue(values, "values");
            data.setValues(values);
            return true;
        }
        return false;
    }

    public MagneticSensor(Context context, String feature, int type, float maxValue) {
        super(context, feature, type, maxValue);
    }
}
