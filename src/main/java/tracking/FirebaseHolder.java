package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The one FirebaseAnalytics instance the app's analytics loggers share, and the lock it is made
 * under.
 */
public final class FirebaseHolder {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();

    private FirebaseHolder() {
    }
}
