/*
 * Common contract for reading sources: data, readiness, support and stopping.
 */
package app.sensors;

import geometry.FloatVector;

public interface SensorDevice {
    FloatVector getData();

    boolean isReady();

    boolean isSupported();

    void stop();
}
