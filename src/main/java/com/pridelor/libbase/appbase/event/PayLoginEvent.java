package com.pridelor.libbase.appbase.event;

import android.app.Activity;

import com.pridelor.libbase.data.DataReporter;

/**
 * Recorded when the pay page sends the user to log in first.
 */
public final class PayLoginEvent {
    private PayLoginEvent() {
    }

    public static void send(Activity activity) {
        DataReporter.report(activity, "ct_pay_login");
    }
}
