package scope;

/** A quantity the scope and the meters can read from a component. */
public enum Attribute {
    NONE(""),
    VOLTAGE("V"),
    CURRENT("A"),
    POWER("W"),
    FREQUENCY("Hz"),
    VOLTAGE_PRIMARY("V"),
    CURRENT_PRIMARY("A"),
    VOLTAGE_SECONDARY("V"),
    CURRENT_SECONDARY("A"),
    V_CE("V"),
    I_C("A"),
    V_DS("V"),
    I_DS("A"),
    VOLTAGE_RELAY_COIL("V"),
    CURRENT_RELAY_SW1("A"),
    CURRENT_RELAY_SW2("A");

    private final String unit;

    Attribute(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
