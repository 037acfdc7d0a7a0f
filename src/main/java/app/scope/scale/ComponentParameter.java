/*
 * Each constant is built from its two bounds and a list of ScaleRange objects, numbered in the
 * order given into an insertion-ordered map: the positive list from 0 upwards, the negative list
 * from -1 downwards. Constants with a negative side wrap their positive list in positive(...) so
 * that the two-array constructor is chosen; the others pass their ranges straight to the varargs
 * constructor, which leaves the negative side empty.
 */
package app.scope.scale;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The value scale of an editable quantity: its ranges keyed by step (step 0 and up for positive
 * values, negative steps for negative values, one decade or span each) and the bounds a value may
 * take. The knob turns through a range and steps to the next one past a full turn; the unit
 * selector offers one prefix per range.
 */
public enum ComponentParameter {
    /**
     * No ranges at all: the map is empty and both bounds are zero.
     */
    NO_RANGE(0f, 0f),
    /**
     * Nine steps, FractionRange at step 0 up to TenMillionToHundredMillionRange at step 8.
     */
    RESISTOR(0.001f, 1.0E8f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange(),
            new ScaleRange.ThousandToTenThousandRange(), new ScaleRange.TenThousandToHundredThousandRange(),
            new ScaleRange.HundredThousandToMillionRange(), new ScaleRange.MillionToTenMillionRange(),
            new ScaleRange.TenMillionToHundredMillionRange()),
    PHOTO_RESISTOR_RESISTANCE(1f, 1.0E7f, new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange(),
            new ScaleRange.HundredToThousandRange(), new ScaleRange.ThousandToTenThousandRange(),
            new ScaleRange.TenThousandToHundredThousandRange(), new ScaleRange.HundredThousandToMillionRange(),
            new ScaleRange.MillionToTenMillionRange()),
    FUSE_RESISTANCE(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    /**
     * Steps 0 to 2 on the positive side and -1 to -3 on the negative, mirrored so that step -1-k
     * is the negative form of step k; for example MicroRange is at 0 and NegativeMicroRange at -1.
     */
    CURRENT(-10f, 10f, positive(new ScaleRange.MicroRange(), new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange()),
            new ScaleRange.NegativeMicroRange(), new ScaleRange.NegativeFractionRange(), new ScaleRange.NegativeOneToTenRange()),
    /**
     * The same positive steps as CURRENT with no negative side, and a lower bound of 1e-6 instead
     * of -10.
     */
    CURRENT_POSITIVE(1.0E-6f, 10f, new ScaleRange.MicroRange(), new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange()),
    MAX_CURRENT(1.0E-6f, 100f, new ScaleRange.MicroRange(), new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    /**
     * Four steps on each side, 0 to 3 and -1 to -4, within plus or minus 1000.
     */
    VOLTAGE(-1000f, 1000f, positive(new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange()),
            new ScaleRange.NegativeFractionRange(), new ScaleRange.NegativeOneToTenRange(),
            new ScaleRange.NegativeTenToHundredRange(), new ScaleRange.NegativeHundredToThousandRange()),
    VOLTAGE_POSITIVE(0.001f, 1000f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange()),
    SENSOR_VOLTAGE(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    /**
     * Three steps on each side, 0 to 2 and -1 to -3, within plus or minus 100.
     */
    RAIL_VOLTAGE(-100f, 100f, positive(new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
            new ScaleRange.NegativeFractionRange(), new ScaleRange.NegativeOneToTenRange(),
            new ScaleRange.NegativeTenToHundredRange()),
    ZENER(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange()),
    BULB_VOLTAGE(0.001f, 1000f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange()),
    CAPACITOR_REVERSE_VOLTAGE(0.001f, 1000f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange()),
    /**
     * PicoRange is step 0, so here the smallest values sit at the lowest step; bounds 1e-12 to 1.
     */
    CAPACITOR(1.0E-12f, 1f, new ScaleRange.PicoRange(), new ScaleRange.NanoRange(), new ScaleRange.MicroRange(),
            new ScaleRange.FractionRange()),
    INDUCTOR(1.0E-9f, 10f, new ScaleRange.NanoRange(), new ScaleRange.MicroRange(), new ScaleRange.FractionRange(),
            new ScaleRange.OneToTenRange()),
    FREQUENCY(0.001f, 1.0E7f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange(),
            new ScaleRange.ThousandToTenThousandRange(), new ScaleRange.TenThousandToHundredThousandRange(),
            new ScaleRange.HundredThousandToMillionRange(), new ScaleRange.MillionToTenMillionRange()),
    /**
     * A single DegreesRange at step 0 for 0 to 360, so the map has no step 1 to move on to.
     */
    PHASE_OFFSET(0f, 360f, new ScaleRange.DegreesRange()),
    TILT_ANGLE(0f, 360f, new ScaleRange.DegreesRange()),
    /**
     * A single PercentRange for 0 to 100.
     */
    DUTY_CYCLE(0f, 100f, new ScaleRange.PercentRange()),
    RATIO(0f, 100f, new ScaleRange.PercentRange()),
    POT_RATIO(0.001f, 1f, new ScaleRange.FractionRange()),
    COEFFICIENT(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    BETA(1f, 1000f, new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange(),
            new ScaleRange.HundredToThousandRange()),
    GAIN(1f, 1.0E6f, new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange(),
            new ScaleRange.HundredToThousandRange(), new ScaleRange.ThousandToTenThousandRange(),
            new ScaleRange.TenThousandToHundredThousandRange(), new ScaleRange.HundredThousandToMillionRange()),
    POWER(0.001f, 1000f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange()),
    /**
     * One range, HundredToThousandRange, with the bounds narrowing it to 400 to 700.
     */
    WAVELENGTH(400f, 700f, new ScaleRange.HundredToThousandRange()),
    ACCELERATION(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    ROTATION_RATE(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    MAGNETIC_FIELD(0.001f, 1000f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange(), new ScaleRange.HundredToThousandRange()),
    LIGHT(1f, 100000f, new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange(),
            new ScaleRange.HundredToThousandRange(), new ScaleRange.ThousandToTenThousandRange(),
            new ScaleRange.TenThousandToHundredThousandRange()),
    PRESSURE(1f, 10000f, new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange(),
            new ScaleRange.HundredToThousandRange(), new ScaleRange.ThousandToTenThousandRange()),
    /**
     * TEMPERATURE and NTC_TEMPERATURE share the same single range and bounds of 0 to 1200.
     */
    TEMPERATURE(0f, 1200f, new ScaleRange.ZeroToTwelveHundredRange()),
    NTC_TEMPERATURE(0f, 1200f, new ScaleRange.ZeroToTwelveHundredRange()),
    INERTIA(0.001f, 100f, new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange(),
            new ScaleRange.TenToHundredRange()),
    RPM(1f, 100000f, new ScaleRange.OneToTenRange(), new ScaleRange.TenToHundredRange(),
            new ScaleRange.HundredToThousandRange(), new ScaleRange.ThousandToTenThousandRange(),
            new ScaleRange.TenThousandToHundredThousandRange()),
    /**
     * Three steps from NanoRange to FractionRange, capped at 0.5.
     */
    TIME_STEP(1.0E-9f, 0.5f, new ScaleRange.NanoRange(), new ScaleRange.MicroRange(), new ScaleRange.FractionRange()),
    SWEEP_TIME_STEP(1.0E-6f, 10f, new ScaleRange.MicroRange(), new ScaleRange.FractionRange(), new ScaleRange.OneToTenRange());

    /** The ranges by step. */
    public final Map<Integer, ScaleRange> ranges = new LinkedHashMap<>();
    /** The lowest value allowed. */
    public final float baseStartPoint;
    /** The highest value allowed. */
    public final float baseEndPoint;

    /**
     * Varargs form: every range given is positive, and an empty negative array is forwarded.
     */
    ComponentParameter(float baseStartPoint, float baseEndPoint, ScaleRange... positive) {
        this(baseStartPoint, baseEndPoint, positive, new ScaleRange[0]);
    }

    /**
     * Positive ranges go in first, then negative, so VOLTAGE's map iterates 0, 1, 2, 3, -1, -2,
     * -3, -4; the two loops write disjoint keys, so no range overwrites another.
     */
    ComponentParameter(float baseStartPoint, float baseEndPoint, ScaleRange[] positive, ScaleRange... negative) {
        this.baseStartPoint = baseStartPoint;
        this.baseEndPoint = baseEndPoint;
        for (int i = 0; i < positive.length; i++) {
            ranges.put(i, positive[i]);
        }
        for (int i = 0; i < negative.length; i++) {
            // The offset -1 - i puts the first negative range at -1, since 0 belongs to the
            // positive side.
            ranges.put(-1 - i, negative[i]);
        }
    }

    /**
     * Returns its argument unchanged; Java allows only one varargs list per call, so this turns
     * the positive ranges into the explicit ScaleRange[] argument while the negative ones fill the
     * varargs.
     */
    private static ScaleRange[] positive(ScaleRange... ranges) {
        return ranges;
    }
}
