package org.lanrebex.circuit.emulator.tool.js.types;

/** A int global that a script declared, read and written by the script. */
public interface IntInterface {
    int get();

    void set(int value);
}
