package units;

import app.display.NumberFormats;

/**
 * The value formats under the names the component graphics call; each hands on to NumberFormats.
 */
public final class UnitFormatter {

    public static String format2Unit(String unit, double value) {
        return NumberFormats.format2Unit(unit, value);
    }

    public static String formatAuto(String unit, double value) {
        return NumberFormats.formatAuto(unit, value);
    }
}
