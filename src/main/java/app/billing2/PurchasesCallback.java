package app.billing2;

import java.util.List;

import async.Deferred;

public final class PurchasesCallback {
    public Deferred deferred;

    /**
     * Packs the result and list into one update so a single deferred completion carries both.
     */
    public final void onPurchasesUpdated(com.android.billingclient.api.a_2 result, List list) {
        Deferred deferred = this.deferred;
        deferred.complete(new PurchasesUpdate(result, list));
    }
}
