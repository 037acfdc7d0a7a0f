package app.resource;

/**
 * The device sensors that feed sensor components. ComponentEditFactory labels a sensor toggle by
 * ordinal: 2 the accelerometer's gravity, 9 the microphone.
 */
public enum ComponentKind {
    LIGHT, AMBIENT_TEMPERATURE, ACCELEROMETER, MAGNETIC, HUMIDITY, PRESSURE, PROXIMITY, GYROSCOPE,
    LINEAR_ACCELERATION, MICROPHONE, DEVICE_BATTERY
}
