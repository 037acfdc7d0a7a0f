package logic;

import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/**
 * Logic of a chip with supply pins; {@code family} is 1 for the 74xx (TTL) chips and 0 for the
 * 4000 (CMOS) chips.
 */
public abstract class ChipLogic extends LogicBehavior {
    /** Below this supply a chip does not work. */
    public static final double MIN_SUPPLY = 1.0;

    public final int family;

    public ChipLogic(int family) {
        this.family = family;
    }

    public ChipLogic() {
        this(0);
    }

    public abstract void evaluate(Terminal[] terminals);

    @Override
    public void update(Terminal[] terminals) {
        evaluate(terminals);
    }

    /**
     * Takes the supply from the pins vcc and gnd; true when it is too low for the chip to work, in
     * which case the outputs drive the ground voltage.
     */
    public boolean isUnpowered(int vcc, int gnd, Terminal[] terminals) {
        lowVoltage = terminals[gnd].voltage;
        double supply = terminals[vcc].voltage - lowVoltage;
        if (supply < MIN_SUPPLY) {
            supplyVoltage = 0.0;
            return true;
        }
        supplyVoltage = supply;
        return false;
    }
}
