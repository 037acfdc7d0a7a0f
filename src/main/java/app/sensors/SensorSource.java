/*
 * Base for sensor-event sources. It owns one shared vector, registers itself as a listener on the
 * first activate or getData call, and lets each subclass decide in readEvent whether an event is
 * its own and copy the values. onSensorChanged stores that answer as the ready flag. stop
 * unregisters the listener and clears both flags, so the next getData registers again.
 */
package app.sensors;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import geometry.FloatVector;
import kotlin.jvm.internal.Intrinsics;

public abstract class SensorSource implements SensorEventListener, SensorDevice {
    public boolean registered;
    public SensorManager sensorManager;
    public final boolean supported;
    public Sensor sensor = null;
    public final FloatVector data;
    public boolean ready = false;

    public SensorSource(Context context, String feat, int type, float maxValue) {
        this.data = new FloatVector(maxValue);
        PackageManager pm = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(pm, "getPackageManager(...)");
        // Support depends only on the declared system feature.
        this.supported = pm.hasSystemFeature(feat);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // sensor stays null when the service is missing or the device has no default sensor of
        // that type.
        if (this.sensorManager != null) this.sensor = this.sensorManager.getDefaultSensor(type);
    }

    // Registers the listener on first use and returns the shared data vector.
    public final FloatVector activate() {
        if (!registered) {
            boolean z = false;
            SensorManager sensorManager = this.sensorManager;
            // If registration fails, registered stays false and each later activate tries again.
            if (sensorManager != null && sensorManager.registerListener(this, this.sensor, 1)) {
                z = true;
            }
            registered = z;
        }
        return data;
    }

    @Override // app.sensors.SensorDevice
    public final boolean isReady() {
        return this.ready;
    }

    @Override // app.sensors.SensorDevice
    public final boolean isSupported() {
        return this.supported;
    }

    @Override // app.sensors.SensorDevice
    public final void stop() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, this.sensor);
        }
        this.registered = false;
        this.ready = false;
    }

    /**
     * Subclasses return true after copying a matching event into data through activate; returning
     * false leaves the vector unchanged.
     */
    public abstract boolean readEvent(SensorEvent event);

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent event) {
        // A non-matching event sets ready back to false, so readiness reflects only the most
        // recent event.
        this.ready = readEvent(event);
    }

    @Override // app.sensors.SensorDevice
    public final FloatVector getData() {
        return activate();
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
