/*
 * Turns measured values into text with an SI prefix and unit, choosing how many fraction digits to
 * show from the value's size. Four NumberFormat instances with 3, 2, 1 and 0 maximum fraction
 * digits are built once in the static initialiser and shared by every call; formatAuto picks one,
 * and formatWithUnit scales the value to a prefix before formatting. NumberFormat is not
 * synchronized, so concurrent callers share unsynchronized formatters.
 */
package app.display;

import app.scene.Prefix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public final class NumberFormats {
    public static final NumberFormat fractionFormat1;
    public static final NumberFormat fractionFormat2;
    public static final NumberFormat fractionFormat3;
    public static final NumberFormat integerFormat;

    static {
        // getInstance uses the default locale, so decimal and grouping separators follow the
        // device setting.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);
        fractionFormat3 = numberFormat;
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        numberFormat2.setMaximumFractionDigits(2);
        fractionFormat2 = numberFormat2;
        NumberFormat numberFormat3 = NumberFormat.getInstance();
        numberFormat3.setMaximumFractionDigits(1);
        fractionFormat1 = numberFormat3;
        NumberFormat numberFormat4 = NumberFormat.getInstance();
        numberFormat4.setMaximumFractionDigits(0);
        integerFormat = numberFormat4;
    }

    /**
     * BigDecimal(double) takes the exact binary value, so HALF_UP rounds that value rather than
     * its decimal spelling; 1.23456 becomes 1.235.
     */
    public static final double round3(double value) {
        return new BigDecimal(value).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The sign is dropped, so -0.5 prints as "500 mA".
     */
    public static final String formatAmps(double value) {
        return format2Unit("A", Math.abs(value));
    }

    /**
     * Digits shown depend on the unscaled magnitude: 3 below 0.01, 2 below 0.1, 1 below 10 or from
     * 1000 to under 10000, otherwise 0. So 0.005 V gives "5 mV" and 2500 V gives "2.5 kV".
     */
    public static final String formatAuto(String unit, double value) {
        double abs = Math.abs(value);
        if (abs < 0.01d) {
            return format3Unit(unit, value);
        }
        if (abs < 0.1d) {
            return format2Unit(unit, value);
        }
        return abs < 10.0d || !(abs < 1000.0d) && !(abs >= 10000.0d) ? format1Unit(unit, value) : format0Unit(unit, value);
    }

    public static final String format0Unit(String unit, double value) {
        return formatWithUnit(integerFormat, value, unit);
    }

    public static final String format1Unit(String unit, double value) {
        return formatWithUnit(fractionFormat1, value, unit);
    }

    public static final String format2Unit(String unit, double value) {
        return formatWithUnit(fractionFormat2, value, unit);
    }

    public static final String format3Unit(String unit, double value) {
        return formatWithUnit(fractionFormat3, value, unit);
    }

    // Scales the value to an SI prefix (p to G) before appending the unit.
    public static final String formatWithUnit(NumberFormat numberFormat, double value, String unit) {
        String prefixed;
        // An empty unit skips prefix scaling entirely.
        if (unit.length() == 0) {
            return numberFormat.format(value);
        }
        double abs = Math.abs(value);
        // Magnitudes below 1e-14 print as "0 " followed by the unit.
        if (abs < 1.0E-14d) {
            prefixed = "0 ";
        } else {
            String number;
            String prefix;
            if (abs < 1.0E-9d) {
                number = numberFormat.format(1.0E12d * value);
                prefix = " p";
            } else if (abs < 1.0E-6d) {
                number = numberFormat.format(value * 1.0E9d);
                prefix = " n";
            } else if (abs < 0.001d) {
                number = numberFormat.format(value * 1000000.0d);
                prefix = " \u03bc";
            } else if (abs < 1.0d) {
                number = numberFormat.format(value * 1000.0d);
                prefix = " m";
            } else if (abs < 1000.0d) {
                number = numberFormat.format(value);
                prefix = " ";
            } else if (abs < 1000000.0d) {
                number = numberFormat.format(value * 0.001d);
                prefix = " k";
            } else if (abs < 1.0E9d) {
                number = numberFormat.format(value * 1.0E-6d);
                prefix = " M";
            } else {
                number = numberFormat.format(value * 1.0E-9d);
                prefix = " G";
            }
            prefixed = number + prefix;
        }
        return prefixed + unit;
    }

    /**
     * Unlike formatWithUnit this does no prefix scaling; it only inserts a space before a
     * non-empty unit.
     */
    public static final String formatWithSpace(NumberFormat numberFormat, double value, String unit) {
        int length = unit.length();
        String formatted = numberFormat.format(value);
        if (length == 0) {
            return formatted;
        }
        return formatted + " " + unit;
    }

    /**
     * Matches on the Prefix constant's ordinal, so the suffixes follow its declaration order:
     * ordinals 0 to 4 append pp, rms, avg, min or max, 5 returns str unchanged, and any other
     * ordinal throws. "V" with ordinal 1 gives "Vrms".
     */
    public static final String statSuffix(String str, Prefix prefix) {
        switch (prefix.ordinal()) {
            case 0:
                return str.concat("pp");
            case 1:
                return str.concat("rms");
            case 2:
                return str.concat("avg");
            case 3:
                return str.concat("min");
            case 4:
                return str.concat("max");
            case 5:
                return str;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
