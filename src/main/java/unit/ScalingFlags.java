package unit;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Whether font scaling stays linear at every scale: off, as in Compose (DisableNonLinearFontScalingInCompose). */
public final class ScalingFlags {
    public static final Lazy<Boolean> linearOnly = LazyKt.lazyOf(Boolean.FALSE);

    private ScalingFlags() {
    }
}
