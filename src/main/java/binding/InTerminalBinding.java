/*
 * Wraps a circuit Terminal for script code, reading its voltage live while keeping a name and
 * enabled flag of its own.
 */
package binding;

import org.lanrebex.circuit.emulator.tool.js.DynamicInTerminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/** A script IC's input pin handed to its script: reads the pin's node voltage. */
public final class InTerminalBinding implements DynamicInTerminal {
    /**
     * The wrapped pin; its voltage field is read on every getVoltage call, so no value is cached
     * here.
     */
    public final Terminal terminal;
    public boolean enabled = true;
    /**
     * Copied from the terminal at construction; setName changes only this copy, never
     * terminal.name.
     */
    public String name;

    public InTerminalBinding(Terminal terminal) {
        this.terminal = terminal;
        this.name = terminal.name;
    }

    @Override
    public double getVoltage() {
        // Returns the voltage whatever the enabled flag holds.
        return terminal.voltage;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
