package org.lanrebex.circuit.emulator.tool.js;

/** An input pin of a script IC as its script sees it (in0, in1 ...). */
public interface DynamicInTerminal {
    double getVoltage();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getName();

    void setName(String name);
}
