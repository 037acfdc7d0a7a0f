/*
 * Maps each component kind to its reading source and serves readings to callers through the
 * ComponentEditor methods. Asking for data is what starts a source, so apply, revert and
 * createEdit all start the sensor as a side effect. A kind missing from the map, or one whose
 * source is unsupported, gets the shared NEGATIVE_ONE vector instead of data.
 */
package app.sensors;

import java.util.Map;

import app.resource.ComponentEditor;
import app.resource.ComponentKind;
import geometry.FloatVector;
import geometry.VectorConstants;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SensorRegistry implements ComponentEditor {
    public final Map<ComponentKind, SensorDevice> sensorsByType;

    public SensorRegistry(AccelerometerSensor accel, AmbientTemperatureSensor temp, HumiditySensor humidity, LightSensor light, MagneticSensor mag, PressureSensor pressure, ProximitySensor prox, LinearAccelerationSensor linAccel, GyroscopeSensor gyro, MicrophoneSensor mic, BatterySensor battery) {
        // The read-only map holds exactly these eleven kinds, and any other kind falls through to
        // the default.
        this.sensorsByType = MapsKt.mapOf(new Pair(ComponentKind.ACCELEROMETER, accel), new Pair(ComponentKind.AMBIENT_TEMPERATURE, temp), new Pair(ComponentKind.HUMIDITY, humidity), new Pair(ComponentKind.LIGHT, light), new Pair(ComponentKind.MAGNETIC, mag), new Pair(ComponentKind.PRESSURE, pressure), new Pair(ComponentKind.PROXIMITY, prox), new Pair(ComponentKind.LINEAR_ACCELERATION, linAccel), new Pair(ComponentKind.GYROSCOPE, gyro), new Pair(ComponentKind.MICROPHONE, mic), new Pair(ComponentKind.DEVICE_BATTERY, battery));
    }

    /**
     * For example, a MICROPHONE request without audio permission returns NEGATIVE_ONE and never
     * starts recording, because MicrophoneSensor then reports itself unsupported.
     */
    public final FloatVector getReading(ComponentKind type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Map<ComponentKind, SensorDevice> map = this.sensorsByType;
        if (map.containsKey(type)) {
            SensorDevice sensorDevice = (SensorDevice) map.get(type);
            Intrinsics.checkNotNull(sensorDevice);
            if (sensorDevice.isSupported()) {
                SensorDevice sensorDevice2 = (SensorDevice) map.get(type);
                Intrinsics.checkNotNull(sensorDevice2);
                return sensorDevice2.getData();
            }
        }
        return VectorConstants.NEGATIVE_ONE;
    }

    // The sensor resolver of the models: each model checks that its kind is there, asks for data
    // until the sensor is ready, then reads it.

    /** Whether the device has the sensor. */
    @Override
    public boolean canRemove(ComponentKind kind) {
        SensorDevice device = sensorsByType.get(kind);
        return device != null && device.isSupported();
    }

    /** Whether the sensor has delivered a reading. */
    @Override
    public boolean canInsert(ComponentKind kind) {
        SensorDevice device = sensorsByType.get(kind);
        // The battery and microphone sources always return true here, so only the SensorSource
        // kinds wait for an event.
        return device != null && device.isReady();
    }

    /** Starts the sensor. */
    @Override
    public void apply(ComponentKind kind) {
        getReading(kind);
    }

    @Override
    public FloatVector createEdit(ComponentKind kind) {
        return getReading(kind);
    }

    /** Asks the sensor for data (starts it). */
    @Override
    public void revert(ComponentKind kind) {
        getReading(kind);
    }
}
