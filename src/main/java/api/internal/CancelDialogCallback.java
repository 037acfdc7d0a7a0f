/*
 * Concrete ErrorCallback whose cancel and error-result handlers both do nothing, so dialog
 * cancellation and reported errors are ignored.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;

import android.content.DialogInterface;

public final class CancelDialogCallback extends ErrorCallback {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public final void onErrorResult(ConnectionResult result, int errorCode) {
    }
}
