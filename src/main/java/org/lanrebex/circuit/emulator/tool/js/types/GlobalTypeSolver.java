package org.lanrebex.circuit.emulator.tool.js.types;

/** Lets a script declare globals (global) that keep their values between steps until a reset. */
public interface GlobalTypeSolver {
    void declareBoolean(String name, boolean value);

    void declareDouble(String name, double value);

    void declareInt(String name, int value);

    void declareString(String name, String value);

    /** Restores every declared global to its declared value. */
    void reset();
}
