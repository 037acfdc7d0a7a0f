package org.lanrebex.circuit.emulator.tool.js.types;

/** A boolean global that a script declared, read and written by the script. */
public interface BooleanInterface {
    boolean get();

    void set(boolean value);
}
