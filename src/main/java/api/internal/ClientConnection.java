package api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * The connection to one API client: runs its calls while connected, keeps the ones that could not
 * run for a retry, and holds the listeners registered through it.
 */
public final class ClientConnection {
    public final Api.AnyClient client;
    public final Map<ListenerHolder.ListenerKey, Object> listeners = new HashMap<>();
    public final ArrayDeque<ApiCallHandler> pending = new ArrayDeque<>();
    public final PendingResultRegistry registry = new PendingResultRegistry();

    public ClientConnection(Api.AnyClient client) {
        this.client = client;
    }

    /**
     * Runs the call now; a dead service leaves it queued for retry.
     */
    public void run(ApiCallHandler call) {
        try {
            call.invoke(this);
            call.cleanup(this.registry, true);
        } catch (DeadObjectException e) {
            this.pending.add(call);
        }
    }

    /**
     * Runs the queued calls again, in the order they came.
     */
    public void retry() {
        int count = this.pending.size();
        for (int i = 0; i < count; i++) {
            run(this.pending.poll());
        }
    }

    /**
     * Fails every queued call with the given status code.
     */
    public void fail(int statusCode) {
        Status status = new Status(statusCode);
        ApiCallHandler call;
        while ((call = this.pending.poll()) != null) {
            call.onStatus(status);
        }
        this.registry.cancelAll(true, status);
    }
}
