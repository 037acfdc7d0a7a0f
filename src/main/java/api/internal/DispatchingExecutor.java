/*
 * Executor that routes each runnable by kind. Kind 0 posts it to an Android Handler, and every
 * other kind casts the target to v2_2 and passes the runnable to s on the object returned by l.
 */
package api.internal;

import android.os.Handler;

import j9.v2_2;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public DispatchingExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object obj = this.target;
        // The target's runtime type must match kind, or the cast throws ClassCastException when
        // execute runs.
        switch (kind) {
            case 0:
                ((Handler) obj).post(runnable);
                return;
            default:
                ((v2_2) obj).l().s(runnable);
                return;
        }
    }
}
