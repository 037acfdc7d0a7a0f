/*
 * Keeps in-app purchase state between Play Billing and the local IapDao store. Each public entry
 * first awaits ready(), and returns early or falls back to the cached products when billing is not
 * ready. Purchases from restore queries and from onPurchasesUpdated both pass through
 * handlePurchase into the store. Listeners hear errors and refreshes on the main thread.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.iap2.IapDao
import app.iap2.IapProductStateEntity
import app.iap2.PurchaseState
import app.iap2.TokenState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import iap.IapProductItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * In-app packs through Play Billing. Product details are cached for IapConstants.cacheTtlMillis;
 * purchases are kept in Room (iap_state) and a pack is unlocked only by ProductAvailabilityCheck
 * on that state. Buy errors and purchase refreshes go to the registered listeners.
 */
class IapRepository(
    val context: Context,
    val productTypesById: Map<String, ProductType>,
    val purchaseStore: IapDao,
) : PurchasesUpdatedListener {

    /**
     * The repository is its own purchases listener, so the result of each flow arrives at
     * onPurchasesUpdated.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Copy-on-write lists can be iterated on the main thread while IO coroutines change them; each
     * iteration sees a snapshot.
     */
    val cachedProducts: MutableList<ProductDetails> = CopyOnWriteArrayList()
    /**
     * Compared with System.currentTimeMillis(). The starting 0 makes any non-empty cache count as
     * expired until this is set.
     */
    var lastFetchTime: Long = 0
    var connected: Boolean = false
    val listeners: MutableList<IapListener> = CopyOnWriteArrayList()
    /** The store page's name for [listeners]. */
    val observers: MutableList<IapListener> get() = listeners

    /**
     * SupervisorJob keeps one failed coroutine launched by onPurchasesUpdated from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun isBillingReady(): Boolean = connected && billingClient.isReady

    /** Connects when needed (WarmUpBilling answers once the attempt is over, whatever its outcome). */
    private suspend fun ready(): Boolean = WarmUpBilling(this)() && isBillingReady()

    /** Products with price and state: fetched again when the cache is older than its TTL. */
    suspend fun fetchProducts(): List<IapProductItem> {
        // Without billing, the cached details are still returned, possibly as an empty list.
        if (!ready()) return getStoredProducts()
        // Example with a TTL of 60000 ms: after a fetch at 1000, a call at 50000 reuses the cache
        // (49000 < 60000) and a call at 62000 fetches again. An empty cache always fetches.
        if (cachedProducts.isNotEmpty() && System.currentTimeMillis() - lastFetchTime < IapConstants.cacheTtlMillis) {
            return getStoredProducts()
        }
        return FetchAvailableProducts(this)()
    }

    /** Whether the pack of this type is owned (or the bundle). */
    suspend fun fetchProductsOfType(type: ProductType): Boolean = ProductAvailabilityCheck(type, this)()

    /** The cached products with their stored purchase state. */
    suspend fun getStoredProducts(): List<IapProductItem> = mapToIapProducts()

    /**
     * Builds one item per cached product whose id is in productTypesById and skips unknown ids.
     * Each item reads its stored state, NEW when there is none, and runs ProductAvailabilityCheck,
     * so each product costs store queries.
     */
    suspend fun mapToIapProducts(): List<IapProductItem> {
        val items = ArrayList<IapProductItem>()
        for (product in cachedProducts) {
            val type = productTypesById[product.productId] ?: continue
            val state = purchaseStore.getStateBySku(product.productId)
            items += IapProductItem(
                product.productId, product.title, product.description,
                product.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(), type,
                state?.state ?: PurchaseState.NEW, fetchProductsOfType(type)
            )
        }
        @Suppress("UNCHECKED_CAST")
        return items.sortedWith(StatusComparator<IapProductItem>() as Comparator<in IapProductItem>)
    }

    /** Starts the Play purchase flow for the product; what stops it is reported as an IapBuyError. */
    /** The details page's name for [launchBillingFlow]. */
    suspend fun startBilling(activity: Activity, item: IapProductItem) = launchBillingFlow(activity, item)

    suspend fun launchBillingFlow(activity: Activity, item: IapProductItem) {
        // Checks run in order: service, ownership, then product details. Each failure reports one
        // error and stops.
        if (!ready()) return notifyError(IapBuyError.SERVICE_UNAVAILABLE)
        if (item.isOwned) return notifyError(IapBuyError.ALREADY_OWNED)
        // A product missing from the cache triggers one fetch. If it is still missing afterwards,
        // PRODUCT_NOT_FOUND is reported.
        if (cachedProducts.none { it.productId == item.productId }) FetchAvailableProducts(this)()
        val details = cachedProducts.firstOrNull { it.productId == item.productId }
            ?: return notifyError(IapBuyError.PRODUCT_NOT_FOUND)
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .build()
        // Launched on the main thread because the flow opens Play's screen over the activity. The
        // purchase itself arrives later in onPurchasesUpdated, so only a launch error is reported
        // here.
        val result = withContext(Dispatchers.Main) { billingClient.launchBillingFlow(activity, params) }
        errorOf(result.responseCode)?.let { notifyError(it) }
    }

    /** Reads the purchases Play holds for this account and keeps iap_state in step (restore). */
    suspend fun synchronizeClientPurchases() {
        if (!ready()) return
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        )
        // A failed query returns before anything is deleted, so stored purchases survive it.
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val purchases = result.purchasesList
        purchases.forEach { handlePurchase(it) }
        val current = purchases.map { it.orderId.orEmpty() }.toSet()
        // Example: stored states carry order ids A and B, and Play returns only A. The state with
        // B is deleted and the one with A is kept.
        val stale = productTypesById.keys.mapNotNull { purchaseStore.getStateBySku(it) }
            .filter { it.orderId !in current }
        if (stale.isNotEmpty()) purchaseStore.deleteStates(stale)
        notifyRefresh()
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.i("Purchases updated with result ${result.responseCode}.")
        // handlePurchase suspends and this callback does not, so the work is launched on scope.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            scope.launch {
                purchases.forEach { handlePurchase(it) }
                notifyRefresh()
            }
        } else {
            // OK with a null list and a user cancel both map to null, so nothing is reported for
            // them.
            errorOf(result.responseCode)?.let { scope.launch { notifyError(it) } }
        }
    }

    /** Stores the purchase; a purchased one is acknowledged first. */
    private suspend fun handlePurchase(purchase: Purchase) {
        // Only the first product of a purchase is stored. A purchase with no product, or with an
        // id outside productTypesById, is ignored.
        val sku = purchase.products.firstOrNull() ?: return
        if (sku !in productTypesById) return
        val state = when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
            else -> PurchaseState.NEW
        }
        var acknowledged = purchase.isAcknowledged
        // A failed acknowledgement stores acknowledged as false. Play then still reports the
        // purchase as unacknowledged, so the next handling tries again.
        if (state == PurchaseState.PURCHASED && !acknowledged) {
            val ack = billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            )
            acknowledged = ack.responseCode == BillingClient.BillingResponseCode.OK
        }
        // The order id, or the token when Play gives none, comes first. The record also stamps the
        // current time and the device id, with the token state UNKNOWN.
        val entity = IapProductStateEntity(
                purchase.orderId ?: purchase.purchaseToken, purchase.purchaseToken, sku, state, acknowledged,
                purchase.purchaseTime, System.currentTimeMillis(), deviceId(), TokenState.UNKNOWN
        )
        purchaseStore.insertState(entity)
    }

    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    private fun errorOf(code: Int): IapBuyError? = when (code) {
        BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.USER_CANCELED -> null
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> IapBuyError.ALREADY_OWNED
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> IapBuyError.ITEM_UNAVAILABLE
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> IapBuyError.DEVICE_NOT_SUPPORTED
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> IapBuyError.SERVICE_DISCONNECTED
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> IapBuyError.SERVICE_UNAVAILABLE
        else -> IapBuyError.UNKNOWN_ERROR
    }

    /**
     * Listeners are called one after another on the main thread, in the order they were added.
     */
    private suspend fun notifyError(error: IapBuyError) = withContext(Dispatchers.Main) {
        listeners.forEach { it.register(error) }
    }

    private suspend fun notifyRefresh() = withContext(Dispatchers.Main) {
        listeners.forEach { it.onPurchasesRefresh() }
    }
}
