/*
 * Starts the billing flow for one product from one activity as a single suspending call.
 */
package app.iap.details

import android.app.Activity
import iap.IapProductItem

class PurchaseContinuation(
    private val presenter: IapDetailsPresenter,
    private val activity: Activity,
    private val product: IapProductItem
) {

    suspend operator fun invoke() {
        presenter.billing.startBilling(activity, product)
    }
}
