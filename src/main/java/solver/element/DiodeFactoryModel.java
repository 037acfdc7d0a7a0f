package solver.element;

/**
 * Immutable preset of Shockley diode equation parameters.
 */
public final class DiodeFactoryModel {

    /** Diode saturation current Is, in amps. */
    public final double saturationCurrent;

    /** Series resistance, in ohms. */
    public final double seriesResistance;

    /** Shockley ideality (emission) coefficient n. */
    public final double emissionCoefficient;

    /** Reverse breakdown voltage, in volts. Zero means no breakdown. */
    public final double breakdownVoltage;

    /**
     * Values are stored as given; no range check, so a zero saturation current reaches DiodeElement
     * unchanged.
     */
    public DiodeFactoryModel(double saturationCurrent, double seriesResistance, double emissionCoefficient, double breakdownVoltage) {
        this.saturationCurrent = saturationCurrent;
        this.seriesResistance = seriesResistance;
        this.emissionCoefficient = emissionCoefficient;
        this.breakdownVoltage = breakdownVoltage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiodeFactoryModel)) return false;

        DiodeFactoryModel other = (DiodeFactoryModel) o;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, keeping equals
        // consistent with hashCode.
        return Double.compare(saturationCurrent, other.saturationCurrent) == 0
                && Double.compare(seriesResistance, other.seriesResistance) == 0
                && Double.compare(emissionCoefficient, other.emissionCoefficient) == 0
                && Double.compare(breakdownVoltage, other.breakdownVoltage) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines all four parameters with the usual 31 multiplier, in the same order as equals
        // checks them.
        return ((Double.hashCode(saturationCurrent) * 31
                + Double.hashCode(seriesResistance)) * 31
                + Double.hashCode(emissionCoefficient)) * 31
                + Double.hashCode(breakdownVoltage);
    }

    @Override
    public final String toString() {
        return "DiodeFactoryModel(saturationCurrent=" + saturationCurrent + ", seriesResistance=" + seriesResistance
                + ", emissionCoefficient=" + emissionCoefficient + ", breakdownVoltage=" + breakdownVoltage + ")";
    }
}
