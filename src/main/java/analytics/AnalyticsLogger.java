/*
 * Sends named events with no parameters to Firebase Analytics. Every logger reuses the one
 * FirebaseAnalytics instance stored in FirebaseHolder, which the first constructor to find it
 * unset creates.
 */
package analytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.FirebaseHolder;

public final class AnalyticsLogger implements Analytics {
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger() {
        // Creates the shared FirebaseAnalytics instance once, using double-checked locking.
        if (FirebaseHolder.analytics == null) {
            synchronized (FirebaseHolder.lock) {
                // Checked again under the lock because another thread may have set it while this
                // one waited.
                if (FirebaseHolder.analytics == null) {
                    // Needs the default FirebaseApp already initialized, or getInstance throws.
                    FirebaseApp app = FirebaseApp.getInstance();
                    FirebaseHolder.analytics = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        this.analytics = FirebaseHolder.analytics;
    }

    @Override
    public final void logEvent(String name) {
        // A null bundle sends the event with no parameters.
        analytics.logEvent(name, null);
    }
}
