/*
 * Holds a BasePendingResult. When the garbage collector finalizes the holder, it passes the
 * result's d field to the static BasePendingResult.f and then runs normal finalization.
 */
package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.f(this.pendingResult.d);
        super.finalize();
    }
}
