package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Hands a service call to the connected client and reports its outcome only through the completion
 * source; it never retries via feature auto-resolution.
 */
public final class BestEffortWriteCall extends CallHandler {
    public final n9.j_2 completionSource;
    public final ServiceCall call;
    public final a.a_2 callbackHolder;

    public BestEffortWriteCall(FeatureServiceCall serviceCall, n9.j_2 completionSource, a.a_2 callbackHolder) {
        super(2);
        this.completionSource = completionSource;
        this.call = serviceCall;
        this.callbackHolder = callbackHolder;
        // Auto-resolving calls are rejected at construction, so isAutoResolve on this handler
        // always returns false.
        if (serviceCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onStatus(Status status) {
        callbackHolder.getClass();
        // A status carrying a D value is wrapped as u8.g_2; any other status becomes a plain
        // u8.b_2.
        u8.b_2 boom = status.D != null ? new u8.g_2(status) : new u8.b_2(status);
        this.completionSource.c(boom);
    }

    @Override
    public final void onException(RuntimeException exception) {
        this.completionSource.c(exception);
    }

    @Override
    public final void invoke(ClientConnection clientConnection) throws DeadObjectException {
        n9.j_2 resultSink = this.completionSource;
        try {
            this.call.execute((u8.a_2.e_2) clientConnection.client, resultSink);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException remoteException) {
            // Other remote failures become status 19 and fail the task through onStatus.
            onStatus(ApiCallHandler.toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            resultSink.c(runtimeException);
        }
    }

    @Override
    public final void cleanup(PendingResultRegistry registry, boolean success) {
        registry.taskResults.put(this.completionSource, success);
        // The registry entry lives only until the task completes; the listener then removes it.
        this.completionSource.a.d(new ListenerRemover(registry, this.completionSource));
    }

    @Override
    public final boolean isAutoResolve(ClientConnection clientConnection) {
        return this.call.autoResolve;
    }

    @Override
    public final t8.d_2[] getRequiredFeatures(ClientConnection clientConnection) {
        return this.call.features;
    }
}
