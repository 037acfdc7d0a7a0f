package api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Dialog cancellation and error results are delivered to subclasses; construction passes a null
 * lifecycle holder.
 */
public abstract class ErrorCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void onErrorResult(t8.b_2 result, int errorCode);

    protected ErrorCallback() {
        super(null);
    }
}
