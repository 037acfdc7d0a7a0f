/*
 * Linear acceleration source that copies each matching sensor event's values into the shared
 * vector kept by SensorSource, registering the listener on first use.
 */
package app.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import geometry.FloatVector;
import kotlin.jvm.internal.Intrinsics;

public final class LinearAccelerationSensor extends SensorSource {
    @Override  // app.sensors.SensorSource
    public boolean readEvent(SensorEvent event) {
        Sensor sensor;
        // Only events from a sensor with type code 10 count; a null event, a null sensor or
        // another type returns false, which marks the source not ready.
        if(event != null && (sensor = event.sensor) != null && sensor.getType() == 10) {
            FloatVector data = this.activate();
            float[] values = event.values;
            Intrinsics.checkNotNullExpressionValue(values, "values");
            data.setValues(values);
            return true;
        }
        return false;
    }

    public LinearAccelerationSensor(Context context, String feature, int type, float maxValue) {
        super(context, feature, type, maxValue);
    }
}
