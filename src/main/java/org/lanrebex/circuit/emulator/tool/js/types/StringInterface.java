package org.lanrebex.circuit.emulator.tool.js.types;

/** A String global that a script declared, read and written by the script. */
public interface StringInterface {
    String get();

    void set(String value);
}
