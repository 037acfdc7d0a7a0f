package unit;

/**
 * A text size packed in a long: the unit type in the high 32 bits (UnitTypes), the value's float
 * bits in the low 32 bits (Compose's TextUnit).
 */
public final class TextUnits {
    private TextUnits() {
    }

    public static long getType(long packed) {
        return packed & 0xff00000000L;
    }

    public static float getValue(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
