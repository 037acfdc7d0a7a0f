/*
 * Drives an in-app product detail screen: it keeps the chosen product, refreshes it from the
 * billing repository, starts purchases and shows billing errors on the attached view. IapListener
 * callbacks feed it; onPurchasesRefresh fetches products on IO and hands the match to the view on
 * Main. Coroutines run in Main plus job, so job must be set before any launching method runs.
 */
package app.iap.details

import analytics.Analytics
import app.billing.IapBuyError
import app.billing.IapListener
import app.billing.IapRepository
import app.display.NetworkMonitor
import timber.log.Timber as ErrorLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as FeatureFlags
import iap.IapProductItem
import inappreview.InAppReviewPrompt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IapDetailsPresenter(
    val billing: IapRepository,
    val billingCache: NetworkMonitor,
    val reviewHelper: InAppReviewPrompt,
    val analytics: Analytics,
    val featureFlags: FeatureFlags
) : CoroutineScope, IapListener {

    /**
     * Reading this before job is assigned throws, since job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var job: Job

    var view: IapDetailsView? = null

    var selectedProduct: IapProductItem? = null

    override fun onPurchasesRefresh() {
        // Without a selected product there is no id to match, so nothing is fetched.
        if (billing.isBillingReady() && selectedProduct != null) {
            launch(Dispatchers.IO) {
                ErrorLog.instance.log("Fetch available products.")
                showAvailableProduct()
            }
        }
    }

    // Asks for an in-app review after a purchase when the flag is enabled.
    override fun onStop() {
        if (featureFlags.getBoolean("in_app_review_after_purchase")) {
            val activity = view?.viewActivity
            if (null != activity) {
                // The boolean result ends the event name, e.g.
                // "show_in_app_review_from_details_true".
                val isShown = reviewHelper.showIfNeeded(activity, true)
                analytics.logEvent("show_in_app_review_from_details_$isShown")
            }
        }
    }

    override fun register(error: IapBuyError) {
        ErrorLog.instance.log("Show error ${error.name}.")
        view?.showError(error)
    }

    private suspend fun showAvailableProduct() {
        val availableProduct = billing.fetchProducts()
        // If no fetched product has the selected id, this returns, leaving the selection and view
        // unchanged.
        val availableProductItem: IapProductItem = availableProduct.firstOrNull {
            it.productId == selectedProduct!!.productId
        } ?: return
        ErrorLog.instance.log("Product $availableProductItem is available to show.")
        // The fetched item replaces the old selection, so later buys use its fresh data.
        this.selectedProduct = availableProductItem
        withContext(Dispatchers.Main) {
            view?.showItem(availableProductItem)
        }
    }

    fun refreshItems() {
        val view = this.view
        val isVisible = null != view
        // Purchases are synced only while a view is attached.
        if (isVisible) {
            ErrorLog.instance.log("Refresh purchases.")
            launch(Dispatchers.IO) {
                billing.synchronizeClientPurchases()
            }
        }
    }

    /** Buy: the billing flow for the product shown, from the screen's activity. */
    fun performBuy() {
        val activity = view?.viewActivity ?: return
        val product = selectedProduct ?: return
        // Runs on Main via this scope's context.
        launch { PurchaseContinuation(this@IapDetailsPresenter, activity, product)() }
    }
}

/**
 * Lets ErrorLog.instance.log(...) forward to Timber's debug log.
 */
private val ErrorLog.Forest.instance: ErrorLog.Forest get() = this

private fun ErrorLog.Forest.log(message: String) = d(message)
