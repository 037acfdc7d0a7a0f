package solver.element;

/**
 * Diode parameter presets (Shockley: saturation current, series resistance, emission coefficient,
 * reverse breakdown voltage; 0 = none), and the diode models made from them.
 */
public enum LedDefaults {
    /** A silicon diode: about 0.8 V at 1 A. */
    DEFAULT(new DiodeFactoryModel(1.7143528192808883e-7, 0.0, 2.0, 0.0)),
    /** A red LED: about 2.1 V at 1 A. */
    DEFAULT_LED(new DiodeFactoryModel(2.2e-18, 0.0, 2.0, 0.0)),
    /** A 5.6 V Zener diode. */
    DEFAULT_ZENER(new DiodeFactoryModel(1.7143528192808883e-7, 0.0, 2.0, 5.6)),
    /** A Schottky diode: about 0.3 V at 10 mA. */
    SCHOTTKY(new DiodeFactoryModel(1e-7, 0.0, 1.05, 0.0));

    /** Thermal voltage at room temperature, in volts. */
    static final double THERMAL_VOLTAGE = 0.025865;

    public final DiodeFactoryModel preset;

    LedDefaults(DiodeFactoryModel preset) {
        this.preset = preset;
    }

    /** The diode model of these defaults (as the model factory asks for it). */
    public DiodeElement create() {
        return createDiodeModel();
    }

    public DiodeElement createDiodeModel() {
        DiodeElement diode = new DiodeElement();
        diode.applyModel(preset);
        return diode;
    }

    /** A diode of this preset whose voltage at 1 A is the given forward voltage. */
    public DiodeElement createLed(double forwardVoltage) {
        double saturation = 1.0 / (Math.exp(forwardVoltage / (preset.emissionCoefficient * THERMAL_VOLTAGE)) - 1.0);
        DiodeElement diode = new DiodeElement();
        diode.applyModel(new DiodeFactoryModel(saturation, preset.seriesResistance, preset.emissionCoefficient,
                preset.breakdownVoltage));
        return diode;
    }
}
