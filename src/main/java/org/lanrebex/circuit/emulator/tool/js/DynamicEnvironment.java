package org.lanrebex.circuit.emulator.tool.js;

import java.io.IOException;

/** The simulation as a script IC's script sees it (env). */
public interface DynamicEnvironment {
    double getTime();

    double getTimeStep();

    boolean isSensorAvailable(String sensorType);

    String getSensorData(String sensorType) throws IOException;
}
