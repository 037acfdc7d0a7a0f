package binding;

import org.lanrebex.circuit.emulator.tool.js.DynamicOutTerminal;

/** A script IC's output pin handed to its script: the voltage the script drives it to. */
public final class OutTerminalBinding implements DynamicOutTerminal {
    /** Driven (true) or left open (false). */
    public boolean active;
    public double voltage;
    /** The voltage at the last hasChanged check. */
    public double previousVoltage;
    public double lowVoltage = 0.0;
    public double highVoltage = 5.0;
    public String name = "";

    @Override
    public boolean hasChanged() {
        boolean changed = voltage != previousVoltage;
        previousVoltage = voltage;
        return changed;
    }

    @Override
    public double getVoltage() {
        return voltage;
    }

    @Override
    public void setState(boolean high) {
        voltage = high ? highVoltage : lowVoltage;
    }

    @Override
    public void setLowVoltage(double voltage) {
        lowVoltage = voltage;
    }

    @Override
    public void setHighVoltage(double voltage) {
        highVoltage = voltage;
    }

    @Override
    public void forceVoltage(double voltage) {
        this.voltage = voltage;
    }

    @Override
    public boolean isEnabled() {
        return active;
    }

    @Override
    public void setEnabled(boolean enabled) {
        active = enabled;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
