package app.selsarix;

import kotlin.jvm.internal.Intrinsics;

public class UnitValue {
    public final double factor;
    public final int style;
    public final String unit;
    public final double value;

    /**
     * The unit must not be null; the check throws before any field is assigned.
     */
    public UnitValue(double d, String str, double d2, int i) {
        Intrinsics.checkNotNullParameter(str, "unit");
        this.value = d;
        this.unit = str;
        this.factor = d2;
        this.style = i;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public UnitValue(double d, String str, double d2, int i, int i2) {
        // Bit 1 is never tested, so the value argument is always used as given.
        this(d, (i2 & 2) != 0 ? "" : str, (i2 & 4) != 0 ? 1.0d : d2, (i2 & 8) != 0 ? 0 : i);
    }
}
