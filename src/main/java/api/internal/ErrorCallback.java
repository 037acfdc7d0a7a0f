/*
 * Base LifecycleCallback that also listens for dialog cancellation and makes subclasses handle a
 * connection result together with an error code. It passes null to the LifecycleCallback
 * constructor.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class ErrorCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void onErrorResult(ConnectionResult result, int errorCode);

    protected ErrorCallback() {
        super(null);
    }
}
