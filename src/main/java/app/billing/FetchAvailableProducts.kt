/*
 * Queries Play Billing for one-time product details for every SKU key in the repository's type
 * map. It then replaces the repository's in-memory product cache, maps each result to an
 * IapProductEntity saved through the purchase store, and records the fetch time. The caller gets
 * back what the repository reports as stored. On a non-OK response it returns an empty list and
 * leaves the cache, the store and the timestamp untouched.
 */
package app.billing

import app.iap2.IapProductEntity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import timber.log.Timber

class FetchAvailableProducts(
    private val repository: IapRepository
) {

    /**
     * The built params become the receiver of the block, so `this` below is the query; every key
     * is queried as INAPP whatever type it maps to.
     */
    suspend operator fun invoke() =
        with(
            QueryProductDetailsParams.newBuilder().setProductList(
                repository.productTypesById.keys.map { sku ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }).build()
        ) {
            val response = repository.billingClient.queryProductDetails(this)
            Timber.i("Sku details response code ${response.billingResult.responseCode}.")

            if (response.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // Returning here skips the clear, so products cached by an earlier fetch stay
                // available.
                return@with emptyList()
            }
            repository.cachedProducts.clear()
            // A null product list still counts as success and leaves the cache empty.
            repository.cachedProducts.addAll(response.productDetailsList ?: emptyList())

            repository.cachedProducts.toList().map { product ->
                val price = product.oneTimePurchaseOfferDetails
                IapProductEntity(
                    sku = product.productId,
                    name = product.title,
                    description = product.description,
                    price = price?.formattedPrice.orEmpty(),
                    currencyCode = price?.priceCurrencyCode.orEmpty(),
                    lastUpdated = System.currentTimeMillis()
                )
            }.also {
                Timber.i("Save new products to database (${it.size}).")
                repository.purchaseStore.insertProducts(ArrayList(it))
            }
            repository.lastFetchTime = System.currentTimeMillis()
            // The result is read back from storage, not the list just mapped, so it can include
            // rows this fetch did not return.
            repository.getStoredProducts()
        }
}
