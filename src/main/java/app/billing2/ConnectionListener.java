/*
 * Callback pair for a connection: one result delivery and one completion notice.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {
    void onResponse(BillingResult result);

    void onComplete();
}
