/*
 * Bridges a purchases callback into a coroutine by completing the deferred with the result and
 * list wrapped in a PurchasesResult. The deferred must be assigned first.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResult;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

public final class PurchasesCallback {
    public CompletableDeferred deferred;

    public final void onPurchasesUpdated(BillingResult result, List list) {
        CompletableDeferred deferred = this.deferred;
        deferred.complete(new PurchasesResult(result, list));
    }
}
