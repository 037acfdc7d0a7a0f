/*
 * Blank placeholder value: mask 14 defaults its unit, factor and style.
 */
package app.selsarix;

public final class EmptyUnit extends UnitValue {
    public static final EmptyUnit EMPTY = new EmptyUnit(0.0d, null, 0.0d, 0, 14);

    public EmptyUnit(double d, String str, double d2, int i, int i2) {
        super(d, str, d2, i, i2);
    }
}
