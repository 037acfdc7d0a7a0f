package analytics;

import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kb.f_2;

import tracking.FirebaseHolder;

public final class AnalyticsLogger implements Analytics {
    public final FirebaseAnalytics analytics;

    /**
     * Every logger shares one FirebaseAnalytics instance held in FirebaseHolder.
     */
    public AnalyticsLogger() {
        // Creates the shared FirebaseAnalytics instance once, using double-checked locking.
        if (FirebaseHolder.analytics == null) {
            synchronized (FirebaseHolder.lock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one instance.
                if (FirebaseHolder.analytics == null) {
                    f_2 app = f_2.c();
                    app.a();
                    FirebaseHolder.analytics = FirebaseAnalytics.getInstance(app.a);
                }
            }
        }
        this.analytics = FirebaseHolder.analytics;
    }

    @Override
    public final void logEvent(String name) {
        m1_2 client = analytics.a;
        // Only the event name is passed; the event carries no parameters.
        client.e(new e2_2(client, null, name, null, false));
    }
}
