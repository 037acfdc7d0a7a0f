package api.internal;

/**
 * Completion callback that drops a finished task from the registry's task map.
 */
public final class ListenerRemover implements n9.d_2 {
    public final PendingResultRegistry registry;
    public final n9.j_2 completionSource;

    public ListenerRemover(PendingResultRegistry registry, n9.j_2 completionSource) {
        this.registry = registry;
        this.completionSource = completionSource;
    }

    @Override
    public final void a(n9.i_2 task) {
        // Removal is keyed by the completion source, matching the key put in by cleanup.
        this.registry.taskResults.remove(this.completionSource);
    }
}
