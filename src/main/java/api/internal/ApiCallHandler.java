/*
 * Abstract base for a queued service call. Subclasses run the call against a ClientConnection,
 * report failures either as a Status or as a RuntimeException, and record themselves in a
 * PendingResultRegistry during cleanup.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallHandler {
    public final int statusCode;

    public abstract void cleanup(PendingResultRegistry statusFutures, boolean success);

    public abstract void invoke(ClientConnection clientConnection) throws DeadObjectException;

    public abstract void onException(RuntimeException exception);

    public abstract void onStatus(Status status);

    /**
     * Each subclass fixes the code when it calls this constructor; BestEffortWriteCall passes 2.
     */
    public ApiCallHandler(int i) {
        this.statusCode = i;
    }

    public static Status toStatus(RemoteException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // Every remote failure maps to status code 19. The message is the exception's simple class
        // name, a colon, then its localized message, which prints as "null" when unset.
        return new Status(19, simpleName + ": " + localizedMessage);
    }
}
