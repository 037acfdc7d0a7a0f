package com.pridelor.libbase.utilcode.util;

/**
 * 日期工具.
 */
public final class DateUtils2 {
    /** How long an agreement stays valid: one year. */
    public static final long VALID_PERIOD_MILLIS = 365L * 24 * 60 * 60 * 1000;

    private DateUtils2() {
    }

    /** Whether the time (epoch ms) lies within the valid period before now; a future time does not. */
    public static boolean isWithinValidPeriod(long time) {
        long elapsed = System.currentTimeMillis() - time;
        return elapsed >= 0 && elapsed < VALID_PERIOD_MILLIS;
    }
}
