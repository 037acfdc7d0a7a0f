package app.scope.scale;

public abstract class ScaleRange {
    public final float min;
    public final float max;

    public int decimals;

    /**
     * Bit 1 of i replaces min with 0 and bit 2 replaces max with 1000; decimals is always 0 on
     * this path.
     */
    public ScaleRange(float min, float max, int i) {
        this((i & 1) != 0 ?
                        0.0f :
                        min,
                (i & 2) != 0 ?
                        1000.0f :
                        max,
                0, 0);
    }

    /** Sets the number of decimal places values in this range are rounded to */
    public final void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * The last argument is not read; it only keeps this signature apart from the one above.
     */
    public ScaleRange(float min, float max, int decimals, int i) {
        this.min = min;
        this.max = max;
        this.decimals = decimals;
    }

    /**
     * A decimal value ranged between 0.001 and 1
     * rounded to three decimal places
     */
    public static final class FractionRange extends ScaleRange {
        public FractionRange() {
            super(0.001f, 1f, 3, 0);
        }
    }

    /**
     * A value ranged between 0 and 100
     * rounded to whole numbers
     */
    public static final class PercentRange extends ScaleRange {
        public PercentRange() {
            super(0.0f, 100.0f, 4);
        }
    }

    /**
     * An angular value
     * ranged between 0 and 360
     * rounded to whole numbers
     */
    public static final class DegreesRange extends ScaleRange {
        public DegreesRange() {
            super(0.0f, 360.0f, 4);
        }
    }

    /**
     * A number ranged between 1e5 and 1e6
     * rounded to whole numbers
     */
    public static final class HundredThousandToMillionRange extends ScaleRange {
        public HundredThousandToMillionRange() {
            super(100000.0f, 1000000.0f, 4);
        }
    }

    /**
     * A number ranged between 1e8 and 1e9
     * rounded to whole numbers
     */
    public static final class HundredMillionToBillionRange extends ScaleRange {
        public HundredMillionToBillionRange() {
            super(1.0E8f, 1.0E9f, 4);
        }
    }

    /**
     * A number ranged between 1e2 and 1e3
     * rounded to whole numbers
     */
    public static final class HundredToThousandRange extends ScaleRange {
        public HundredToThousandRange() {
            super(100.0f, 1000.0f, 4);
        }
    }

    /**
     * A number ranged between 1e4 and 1e5
     * rounded to whole numbers
     */
    public static final class TenThousandToHundredThousandRange extends ScaleRange {
        public TenThousandToHundredThousandRange() {
            super(10000.0f, 100000.0f, 4);
        }
    }

    /**
     * A number ranged between 1e7 and 1e8
     * rounded to whole numbers
     */
    public static final class TenMillionToHundredMillionRange extends ScaleRange {
        public TenMillionToHundredMillionRange() {
            super(1.0E7f, 1.0E8f, 4);
        }
    }

    /**
     * A number ranged between 1e1 and 1e2
     * rounded to whole numbers
     */
    public static final class TenToHundredRange extends ScaleRange {
        public TenToHundredRange() {
            super(10.0f, 100.0f, 4);
        }
    }

    /**
     * A number ranged between 1e3 and 1e4
     * rounded to whole numbers
     */
    public static final class ThousandToTenThousandRange extends ScaleRange {
        public ThousandToTenThousandRange() {
            super(1000.0f, 10000.0f, 4);
        }
    }

    /**
     * A number ranged between 1e6 and 1e7
     * rounded to whole numbers
     */
    public static final class MillionToTenMillionRange extends ScaleRange {
        public MillionToTenMillionRange() {
            super(1000000.0f, 1.0E7f, 4);
        }
    }

    /**
     * A number ranged between 1e0 and 1e1
     * rounded to whole numbers
     */
    public static final class OneToTenRange extends ScaleRange {
        public OneToTenRange() {
            super(1.0f, 10.0f, 4);
        }
    }

    /**
     * A number ranged between 1e0 and 1e2
     * rounded to whole numbers
     */
    public static final class OneToHundredRange extends ScaleRange {
        public OneToHundredRange() {
            super(1.0f, 100.0f, 4);
        }
    }

    /**
     * A number ranged between 4e2 and 3e2
     * rounded to whole numbers
     */
    public static final class FourHundredToThreeHundredRange extends ScaleRange {
        public FourHundredToThreeHundredRange() {
            super(400.0f, 300.0f, 4);
        }
    }

    /**
     * A number ranged between 0 and 12e2
     * rounded to whole numbers
     */
    public static final class ZeroToTwelveHundredRange extends ScaleRange {
        public ZeroToTwelveHundredRange() {
            super(0.0f, 1200.0f, 4);
        }
    }

    /**
     * Fallback range; the maximum takes the default of 1000
     * and values are rounded to whole numbers
     */
    public static final class ZeroRange extends ScaleRange {
        /**
         * Both bits are set, so min becomes 0 and max becomes 1000 whatever is passed in.
         */
        public ZeroRange() {
            super(0.0f, 0.0f, 6);
        }
    }

    /**
     * A number ranged between 1e-9f and 1e-6f
     * with increments of 1e-9
     */
    public static final class NanoRange extends ScaleRange {
        public NanoRange() {
            super(1.0E-9f, 1.0E-6f, 9, 0);
        }
    }

    /**
     * A number ranged between 1e-6f and 1e-3f
     * with increments of 1e-6
     */
    public static final class MicroRange extends ScaleRange {
        public MicroRange() {
            super(1.0E-6f, 1.0E-3f, 6, 0);
        }
    }

    /**
     * A number ranged between 1e-12f and 1e-9f
     * with increments of 1e-12
     */
    public static final class PicoRange extends ScaleRange {
        public PicoRange() {
            super(1.0E-12f, 1.0E-9f, 12, 0);
        }
    }

    // ---- Negative Units

    /**
     * A fraction in reverse
     * i.e. ranged between 0 and -1
     * with increments of 1e-3
     */
    public static final class NegativeFractionRange extends ScaleRange {
        public NegativeFractionRange() {
            // -0f is still equal to 0 in comparisons, so this range works like one from 0 down to
            // -1.
            super(-0f, -1.0f, 3, 0);
        }
    }

    /**
     * A negative number ranged between -1e5 and -1e6
     * rounded to whole numbers
     */
    public static final class NegativeHundredThousandToMillionRange extends ScaleRange {
        public NegativeHundredThousandToMillionRange() {
            super(-100000.0f, -1000000.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e2 and -1e3
     * rounded to whole numbers
     */
    public static final class NegativeHundredToThousandRange extends ScaleRange {
        public NegativeHundredToThousandRange() {
            super(-100.0f, -1000.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e4 and -1e5
     * rounded to whole numbers
     */
    public static final class NegativeTenThousandToHundredThousandRange extends ScaleRange {
        public NegativeTenThousandToHundredThousandRange() {
            super(-10000.0f, -100000.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e7 and -1e8
     * rounded to whole numbers
     */
    public static final class NegativeTenMillionToHundredMillionRange extends ScaleRange {
        public NegativeTenMillionToHundredMillionRange() {
            super(-1.0E7f, -1.0E8f, 4);
        }
    }

    /**
     * A negative number ranged between -1e1 and -1e2
     * rounded to whole numbers
     */
    public static final class NegativeTenToHundredRange extends ScaleRange {
        public NegativeTenToHundredRange() {
            super(-10.0f, -100.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e3 and -1e4
     * rounded to whole numbers
     */
    public static final class NegativeThousandToTenThousandRange extends ScaleRange {
        public NegativeThousandToTenThousandRange() {
            super(-1000.0f, -10000.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e6 and -1e7
     * rounded to whole numbers
     */
    public static final class NegativeMillionToTenMillionRange extends ScaleRange {
        public NegativeMillionToTenMillionRange() {
            super(-1000000.0f, -1.0E7f, 4);
        }
    }

    /**
     * A negative number ranged between -1e0 and -1e1
     * rounded to whole numbers
     */
    public static final class NegativeOneToTenRange extends ScaleRange {
        public NegativeOneToTenRange() {
            super(-1.0f, -10.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e0 and -1e2
     * rounded to whole numbers
     */
    public static final class NegativeOneToHundredRange extends ScaleRange {
        public NegativeOneToHundredRange() {
            super(-1.0f, -100.0f, 4);
        }
    }

    /**
     * A negative number ranged between -1e-9f and -1e-6f
     * with increments of 1e-9
     */
    public static final class NegativeNanoRange extends ScaleRange {
        public NegativeNanoRange() {
            super(-1.0E-9f, -1.0E-6f, 9, 0);
        }
    }

    /**
     * A negative number ranged between -1e-6f and -1e-3f
     * with increments of 1e-6
     */
    public static final class NegativeMicroRange extends ScaleRange {
        public NegativeMicroRange() {
            super(-1.0E-6f, -1.0E-3f, 6, 0);
        }
    }

    /**
     * A negative number ranged between 0 and -1e3
     * rounded to whole numbers
     */
    public static final class NegativeZeroToThousandRange extends ScaleRange {
        public NegativeZeroToThousandRange() {
            super(0.0f, -1000.0f, 4);
        }
    }
}
