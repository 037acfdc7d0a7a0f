/*
 * Suspends until the billing client is connected or a connection attempt has settled. invoke
 * builds a callbackFlow that either emits true at once when the repository reports readiness, or
 * starts a connection with a listener holding the flow's producer. The listener writes the
 * connected flag into the repository, then emits and closes, and first() takes that single value.
 * True only means setup finished, not that it succeeded, so callers should read readiness from the
 * repository.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import timber.log.Timber

class WarmUpBilling(
    private val repository: IapRepository
) {

    // Emits a single value once the billing connection attempt has finished.
    suspend operator fun invoke(): Boolean = callbackFlow {
            if (repository.isBillingReady()) {
                Timber.i("Iap is ready, no need to connect.")
                trySend(true)
                close()
            } else {
                Timber.i("Start Iap connection.")
                connect(
                    BillingConnectionListener(
                        repository,
                        this
                    )
                )
                // Keeps the producer open until the listener closes it; callbackFlow throws
                // IllegalStateException if its block returns without this.
                awaitClose()
            }
    }.first()

    private fun connect(listener: BillingClientStateListener) {
        repository.billingClient.startConnection(listener)
    }

    /**
     * Outlives the flow because the billing client keeps it, so later callbacks must tolerate a
     * finished producer.
     */
    internal class BillingConnectionListener(
        private val repository: IapRepository,
        private val producer: ProducerScope<Boolean>
    ) : BillingClientStateListener {

        override fun onBillingSetupFinished(result: BillingResult) {
            // Both an OK code and isReady are needed; setup still emits true below when this is
            // false.
            repository.connected = result.responseCode == BillingClient.BillingResponseCode.OK
                    && repository.billingClient.isReady
            Timber.i("Iap connected with result ${repository.isBillingReady()}.")
            // After an earlier emission or cancellation by first(), a callback only updates the
            // repository flag.
            if (producer.isActive) {
                producer.trySend(true)
                producer.close()
            }
        }

        /**
         * Can arrive long after setup finished; then only connected changes, so the next invoke
         * reconnects.
         */
        override fun onBillingServiceDisconnected() {
            Timber.i("Iap disconnected.")
            repository.connected = false
            if (producer.isActive) {
                producer.trySend(false)
                producer.close()
            }
        }
    }
}
