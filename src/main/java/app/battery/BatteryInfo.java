package app.battery;

/** The readings of the device battery, in the order of the battery sensor's slots. */
public enum BatteryInfo {
    PLUGGED,
    LEVEL,
    VOLTAGE,
    TEMPERATURE
}
