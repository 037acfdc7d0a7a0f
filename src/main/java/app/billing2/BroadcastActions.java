/*
 * Interface whose constant initializers run setup code: initialized calls initialize, which passes
 * three broadcast action strings, each paired with its h4_2 constant, to s_2.a. defaultCode is
 * simply 0.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.h4_2;

public interface BroadcastActions {
    int defaultCode = initialCode();

    static int initialCode() {
        return 0;
    }

    boolean initialized = initialize();

    static boolean initialize() {
        // Pairs each billing broadcast action string with its action constant.
        com.google.android.gms.internal.play_billing.s_2.a(3,
                new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", h4_2.PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", h4_2.LOCAL_PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.ALTERNATIVE_BILLING", h4_2.ALTERNATIVE_BILLING_ACTION}, null);
        return true;
    }
}
