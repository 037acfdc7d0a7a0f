/*
 * Runs a connection call whose outcome feeds a task. Subclasses do the work in release, and invoke
 * turns every failure into an exception on the completion source. A dead service also rethrows, so
 * the connection can queue the call for a retry.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call that completes a task: release does its work on the connection, and failures fail the
 * task.
 */
public abstract class RemovableCall extends CallHandler {
    public final TaskCompletionSource completionSource;

    public RemovableCall(TaskCompletionSource completionSource) {
        super(4);
        this.completionSource = completionSource;
    }

    public abstract void release(ClientConnection clientConnection) throws RemoteException;

    @Override
    public void onStatus(Status status) {
        this.completionSource.trySetException(new ApiException(status));
    }

    @Override
    public void onException(RuntimeException exception) {
        this.completionSource.trySetException(exception);
    }

    @Override
    public final void invoke(ClientConnection clientConnection) throws DeadObjectException {
        try {
            release(clientConnection);
        } catch (DeadObjectException e) {
            onStatus(ApiCallHandler.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            onStatus(ApiCallHandler.toStatus(e));
        } catch (RuntimeException e) {
            // Runtime errors are swallowed here, so run goes on to cleanup as if the call had
            // finished.
            this.completionSource.trySetException(e);
        }
    }
}
