package api.internal;

import android.content.DialogInterface;

/**
 * Both callbacks are deliberately no-ops.
 */
public final class CancelDialogCallback extends ErrorCallback {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public final void onErrorResult(t8.b_2 result, int errorCode) {
    }
}
