/*
 * Feeds the showroom view with billing products and reacts to billing callbacks. Fetches run on
 * the IO dispatcher. Subscription items get one entries flag per SensorKind from sensorRegistry,
 * and the products are mapped to list items that go to the view back on Main. The view sets job
 * and view when it attaches, and launch reads job through coroutineContext, so no launching method
 * may run before then.
 */
package app.iap

import android.app.Activity

import items.toDetailsViewInfo

import app.display.NetworkMonitor as ListenerHolder

import inappreview.InAppReviewPrompt

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import iap.IapProductItem as ProductItem
import iap.SubscriptionProductItem

import app.billing.IapBuyError
import app.billing.IapListener
import app.billing.IapRepository

import app.sensors.SensorRegistry

import analytics.Analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

import app.resource.ComponentKind as SensorKind

class IapShowroomPresenter(
    val billing: IapRepository,
    val remoteConfig: FirebaseRemoteConfig,
    val listenerHolder: ListenerHolder,
    val sensorRegistry: SensorRegistry,
    val reviewKeys: InAppReviewPrompt,
    val analytics: Analytics,
) : CoroutineScope, IapListener {
    /**
     * The view replaces this job on each attach and cancels it on detach; a launch into a
     * cancelled job is cancelled before its body starts.
     */
    lateinit var job: Job
    /**
     * Null while detached; every UI call goes through ?. so results that arrive after detach are
     * dropped.
     */
    var view: ShowroomView? = null

    fun onItemBuyClick(activity: Activity, item: ProductItem) {
        Timber.d("On item buy click.")
        launch {
            billing.launchBillingFlow(activity, item)
        }
    }

    override fun onPurchasesRefresh() {
        launch(context = Dispatchers.IO) {
            Timber.d("Fetch available products.")
            val original = billing.fetchProducts()

            // Writes into each subscription's own entries map, one key per SensorKind value, and
            // returns the same instance.
            val allProducts = original.map { product: ProductItem ->
                if (product is SubscriptionProductItem) {
                    for (kind in SensorKind.values()) {
                        product.entries[kind] = sensorRegistry.canRemove(kind)
                    }
                }
                product
            }

            val allListItems = allProducts.map { it.toDetailsViewInfo() }
            withContext(context = Dispatchers.Main) { view?.showItems(allListItems) }
        }
    }

    override fun onStop() {
        // The review prompt is tried only when this remote flag is on and the view's context is an
        // Activity; the type it returns is appended to the event name.
        if (remoteConfig.getBoolean("in_app_review_after_purchase")) {
            val activity = view?.viewActivity
            if (activity != null) {
                val type = reviewKeys.showIfNeeded(activity, true)
                analytics.logEvent("show_in_app_review_from_showroom_$type")
            }
        }
    }

    override fun register(itemError: IapBuyError) {
        Timber.d("Show error ${itemError.name}.")
        view?.showState(itemError)
    }

    /**
     * Does nothing while no view is set, and maps fetched products straight to list items without
     * the entries step.
     */
    fun refresh() {
        if (view != null) {
            Timber.d("Refresh items.")
            launch(context = Dispatchers.IO) {
                val products = billing.fetchProducts().map { it.toDetailsViewInfo() }
                withContext(context = Dispatchers.Main) { view?.showItems(products) }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
