package app.billing2;

import async.Deferred;

public final class ResultCallback {
    public Deferred deferred;

    /**
     * Completes the deferred directly with the billing result.
     */
    public final void onResult(com.android.billingclient.api.a_2 result) {
        Deferred deferred = this.deferred;
        deferred.complete(result);
    }
}
