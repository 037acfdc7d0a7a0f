/*
 * Completes the assigned deferred with the billing result when the callback fires, resuming any
 * coroutine waiting on it.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.CompletableDeferred;

public final class ResultCallback {
    public CompletableDeferred deferred;

    public final void onResult(BillingResult result) {
        CompletableDeferred deferred = this.deferred;
        deferred.complete(result);
    }
}
