package constants;

/**
 * Helpers the app calls under this name: packing a text size (value and unit type) into a long as
 * unit.TextUnits reads it.
 */
public final class CommentManager {
    public static long pack(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
