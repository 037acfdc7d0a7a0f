package logic;

import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/**
 * The logic of a digital chip. The chip model reads each input pin as high when its voltage above
 * {@code lowVoltage} passes {@link #inputThreshold()}, calls {@link #update} and drives each output
 * pin with {@code lowVoltage}, plus {@link #outputSwing()} when high. {@code changed} tells the
 * model that the set of driven pins changed.
 */
public abstract class LogicBehavior {
    public boolean changed;
    /** Voltage of the ground pin. */
    public double lowVoltage;
    /** Supply voltage (VCC or VDD less ground). */
    public double supplyVoltage = 5.0;

    public abstract void update(Terminal[] terminals);

    public double inputThreshold() {
        return supplyVoltage / 2.0;
    }

    public double outputSwing() {
        return supplyVoltage;
    }

    public void reset() {
        changed = false;
    }
}
