package org.lanrebex.circuit.emulator.tool.js;

/** An output pin of a script IC as its script sees it (out0, out1 ...). */
public interface DynamicOutTerminal {
    double getVoltage();

    /** Drives the pin to the high or the low voltage. */
    void setState(boolean high);

    void setLowVoltage(double voltage);

    void setHighVoltage(double voltage);

    /** Drives the pin to the given voltage. */
    void forceVoltage(double voltage);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getName();

    void setName(String name);

    /** Whether the voltage changed since the last call. */
    boolean hasChanged();
}
