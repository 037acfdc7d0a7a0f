package org.lanrebex.circuit.emulator.tool.js.types;

/** A double global that a script declared, read and written by the script. */
public interface DoubleInterface {
    double get();

    void set(double value);
}
