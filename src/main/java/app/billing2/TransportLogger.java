/*
 * Sends billing log events through the transport that BillingEventLogger sets up, or skips them
 * when that setup failed.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.s4_2;
import com.google.android.gms.internal.play_billing.x_2;

public final class TransportLogger {
    public boolean disabled;
    public c8.f_2 transport;

    public TransportLogger() {
    }

    /**
     * Any Throwable while sending is caught and logged, so a failed send never reaches the caller.
     */
    public final void logEvent(s4_2 event) {
        if (this.disabled) {
            x_2.e("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((f8.u_2) this.transport).a(new c8.a_2<>(event, c8.d_2.DEFAULT), new h0.s_2(12));
        } catch (Throwable e) {
            x_2.e("BillingLogger", "logging failed.");
        }
    }
}
