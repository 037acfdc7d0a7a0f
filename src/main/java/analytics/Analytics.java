package analytics;

/** The app's analytics: one event name per call. */
public interface Analytics {
    void logEvent(String name);

    /** The same event log under the name some callers use. */
    default void track(String name) {
        logEvent(name);
    }
}
