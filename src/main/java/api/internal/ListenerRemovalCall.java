/*
 * Call that drops the listener registered under a key from the connection's listener map. When
 * nothing is registered under the key, it reports no auto-resolve and no required features, and
 * release completes the task with false. cleanup does nothing, so this class adds no entry to the
 * registry.
 */
package api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalCall extends RemovableCall {
    public final ListenerKey key;

    public ListenerRemovalCall(ListenerKey key, TaskCompletionSource completionSource) {
        super(completionSource);
        this.key = key;
    }

    @Override
    public final void cleanup(PendingResultRegistry statusFutures, boolean success) {
    }

    @Override
    public final boolean isAutoResolve(ClientConnection clientConnection) {
        ListenerHolder listenerHolder = (ListenerHolder) clientConnection.listeners.get(this.key);
        if (listenerHolder != null) {
            throw null;
        }
        // With no listener under the key, the call never asks to auto-resolve missing features.
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection clientConnection) {
        ListenerHolder listenerHolder = (ListenerHolder) clientConnection.listeners.get(this.key);
        if (listenerHolder != null) {
            throw null;
        }
        // A null feature list is returned when no listener is registered under the key.
        return null;
    }

    @Override
    public final void release(ClientConnection clientConnection) {
        // The entry is removed before it is checked, so the key is gone from the map in both
        // branches.
        ListenerHolder listenerHolder = (ListenerHolder) clientConnection.listeners.remove(this.key);
        if (listenerHolder != null) {
            throw null;
        }
        // Reached only when nothing was registered under the key; the task then completes with
        // false.
        completionSource.trySetResult(Boolean.FALSE);
    }
}
