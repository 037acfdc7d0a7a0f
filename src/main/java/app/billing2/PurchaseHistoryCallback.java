package app.billing2;

import java.util.ArrayList;

import async.Deferred;

public final class PurchaseHistoryCallback {
    public Deferred deferred;

    /**
     * Wraps the result and the history list into one update for the waiting deferred.
     */
    public final void onPurchaseHistory(com.android.billingclient.api.a_2 result, ArrayList list) {
        Deferred deferred = this.deferred;
        deferred.complete(new PurchaseHistoryUpdate(result, list));
    }
}
