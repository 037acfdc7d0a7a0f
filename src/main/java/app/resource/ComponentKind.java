package app.resource;

/** The device sensors that feed sensor components. */
public enum ComponentKind {
    ACCELEROMETER, AMBIENT_TEMPERATURE, HUMIDITY, LIGHT, MAGNETIC, PRESSURE, PROXIMITY,
    LINEAR_ACCELERATION, GYROSCOPE, MICROPHONE, DEVICE_BATTERY
}
