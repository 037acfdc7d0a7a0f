/*
 * Tracks outstanding pending results and task sources, each mapped to a Boolean flag, so cancelAll
 * can fail them with one status. Both maps have weak keys, so an entry disappears once nothing
 * else references its key.
 */
package api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    /**
     * These are synchronized wrappers over WeakHashMap, but iterating them still needs a lock on
     * the map. That is why cancelAll copies each map inside a synchronized block.
     */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map taskResults = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean failAll, Status status) {
        HashMap map;
        synchronized (this.pendingResults) {
            // The loops run on copies made under the lock. Completing a task fires
            // ListenerRemover, which deletes from taskResults; doing that while iterating the live
            // map would throw ConcurrentModificationException. The copies also hold strong
            // references during the loop.
            map = new HashMap(this.pendingResults);
        }
        HashMap taskMap;
        synchronized (this.taskResults) {
            taskMap = new HashMap(this.taskResults);
        }
        // Unless failAll is set, only entries flagged true are failed
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (failAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) taskMap.entrySet()) {
            // With failAll false, an entry flagged false is skipped and one flagged true fails
            // with an ApiException carrying the status. trySetException leaves already-completed
            // tasks unchanged.
            if (failAll || ((Boolean) entry.getValue()).booleanValue()) {
                TaskCompletionSource resultSink = (TaskCompletionSource) entry.getKey();
                ApiException exception = new ApiException(status);
                resultSink.trySetException(exception);
            }
        }
    }
}
