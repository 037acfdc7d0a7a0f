/*
 * Bridges a purchase history callback into a coroutine by completing the deferred with the result
 * and list wrapped in a PurchaseHistoryResult. The deferred must be assigned before the callback
 * fires.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResult;

import java.util.ArrayList;

import kotlinx.coroutines.CompletableDeferred;

public final class PurchaseHistoryCallback {
    public CompletableDeferred deferred;

    public final void onPurchaseHistory(BillingResult result, ArrayList list) {
        CompletableDeferred deferred = this.deferred;
        deferred.complete(new PurchaseHistoryResult(result, list));
    }
}
