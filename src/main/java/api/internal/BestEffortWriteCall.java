/*
 * Wraps a ServiceCall so its outcome lands in a TaskCompletionSource. invoke runs the call on the
 * connection's client, and remote or runtime failures become task exceptions. cleanup keeps the
 * task in the registry until it completes. A call that would auto-resolve missing features is
 * rejected at construction.
 */
package api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class BestEffortWriteCall extends CallHandler {
    public final TaskCompletionSource completionSource;
    public final ServiceCall call;
    public final ApiExceptionMapper callbackHolder;

    public BestEffortWriteCall(FeatureServiceCall serviceCall, TaskCompletionSource completionSource, ApiExceptionMapper callbackHolder) {
        super(2);
        this.completionSource = completionSource;
        this.call = serviceCall;
        this.callbackHolder = callbackHolder;
        // The check runs after the fields are set. autoResolve can only be true when the call has
        // a non-null feature list and allowed auto-resolve.
        if (serviceCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onStatus(Status status) {
        callbackHolder.getClass();
        // The task fails with a ResolvableApiException when the status carries a resolution, and
        // with a plain ApiException otherwise.
        ApiException boom = status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status);
        this.completionSource.trySetException(boom);
    }

    @Override
    public final void onException(RuntimeException exception) {
        this.completionSource.trySetException(exception);
    }

    @Override
    public final void invoke(ClientConnection clientConnection) throws DeadObjectException {
        TaskCompletionSource resultSink = this.completionSource;
        try {
            this.call.execute(clientConnection.client, resultSink);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException remoteException) {
            // Any other remote error fails the task through onStatus, with status code 19 built by
            // toStatus.
            onStatus(ApiCallHandler.toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            resultSink.trySetException(runtimeException);
        }
    }

    @Override
    public final void cleanup(PendingResultRegistry registry, boolean success) {
        // The stored flag decides whether a later cancelAll without failAll fails this task. The
        // listener deletes the entry once the task completes, so the map holds only unfinished
        // tasks.
        registry.taskResults.put(this.completionSource, success);
        this.completionSource.getTask().addOnCompleteListener(new ListenerRemover(registry, this.completionSource));
    }

    @Override
    public final boolean isAutoResolve(ClientConnection clientConnection) {
        // Always false here, because the constructor already threw for calls with autoResolve set.
        return this.call.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection clientConnection) {
        return this.call.features;
    }
}
