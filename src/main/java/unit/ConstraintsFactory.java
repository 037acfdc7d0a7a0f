package unit;

/**
 * Layout constraints packed in a long: the most width in the high 32 bits and the most height in
 * the low 32 bits; a size left at its default is unbounded (Compose's Constraints, whose packing
 * Java cannot reach).
 */
public final class ConstraintsFactory {
    public static final int INFINITY = Integer.MAX_VALUE;

    private ConstraintsFactory() {
    }

    /**
     * The outlined default-argument call Constraints(maxWidth, maxHeight, mask): bit 1 of the mask
     * leaves the width unbounded, bit 3 the height.
     */
    public static long create(int maxWidth, int maxHeight, int defaults) {
        int width = (defaults & 2) != 0 ? INFINITY : maxWidth;
        int height = (defaults & 8) != 0 ? INFINITY : maxHeight;
        return ((long) width << 32) | (height & 0xffffffffL);
    }

    public static int maxWidth(long constraints) {
        return (int) (constraints >>> 32);
    }

    public static int maxHeight(long constraints) {
        return (int) constraints;
    }
}
