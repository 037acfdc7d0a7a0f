package analytics;

/** The app's analytics: one event name per call. */
public interface Analytics {
    void logEvent(String name);
}
