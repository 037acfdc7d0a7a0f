/*
 * Holds the engine settings stored with a saved circuit as four plain fields whose snake_case JSON
 * keys come from @Json. The no-argument constructor keeps the initializers below, the
 * four-argument one sets every field at once, and the getters only read.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import com.squareup.moshi.Json;

/** The engine settings saved with a circuit. */
public final class CircuitConfigurationJson {
    @Json(name = "time_step")
    private double timeStep = 5.0E-6;
    @Json(name = "simulation_speed")
    private int simulationSpeed = 160;
    @Json(name = "current_speed")
    private int currentSpeed = 50;
    /**
     * With no initializer, wiresResistance starts at Java's default, false.
     */
    @Json(name = "wires_resistance")
    private boolean wiresResistance;

    public CircuitConfigurationJson() {
    }

    public CircuitConfigurationJson(double timeStep, int simulationSpeed, int currentSpeed, boolean wiresResistance) {
        this.timeStep = timeStep;
        this.simulationSpeed = simulationSpeed;
        this.currentSpeed = currentSpeed;
        this.wiresResistance = wiresResistance;
    }

    public double getTimeStep() {
        return timeStep;
    }

    public int getSimulationSpeed() {
        return simulationSpeed;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public boolean getWiresResistance() {
        return wiresResistance;
    }
}
