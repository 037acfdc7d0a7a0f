/*
 * Decides from locally stored purchase states, with no network call, whether a product type counts
 * as owned. A valid bundle pack purchase makes every product available. Otherwise the SKU mapped
 * to the requested type must be purchased and acknowledged, with a token state of UNKNOWN or
 * VERIFIED.
 */
package app.billing

import app.iap2.PurchaseState
import app.iap2.TokenState
import timber.log.Timber

class ProductAvailabilityCheck(
    private val product: ProductType,
    private val repository: IapRepository
) {

    suspend operator fun invoke(): Boolean {
        Timber.i("Check product $product availability.")
        // We do not need to check any other products if bundle pack is valid.
        val expertPackId = repository.productTypesById.filter { it.value == ProductType.BUNDLE_PACK }.keys.first()
        val expertPackProductState = repository.purchaseStore.getStateBySku(expertPackId)
        if (expertPackProductState?.state == PurchaseState.PURCHASED && expertPackProductState.acknowledged == true
            && (expertPackProductState.tokenState == TokenState.UNKNOWN || expertPackProductState.tokenState == TokenState.VERIFIED)
        ) {
            return true
        }

        // If several SKUs share the type, only the first in map iteration order is checked; an
        // unmapped type returns false.
        val productId = repository.productTypesById.filter { it.value == product }.keys.firstOrNull()
            ?: run {
                Timber.i("Iap state invalid for availability.")
                return false
            }
        Timber.i("Sku id present in local map.")

        val productState = repository.purchaseStore.getStateBySku(productId)

        // The same rule as the bundle check, inverted: for example PURCHASED and acknowledged with
        // any other token state gives false, and a null acknowledged flag counts as not
        // acknowledged.
        return if (productState == null || productState.acknowledged != true
            || productState.state != PurchaseState.PURCHASED
            || (productState.tokenState != TokenState.UNKNOWN
                    && productState.tokenState != TokenState.VERIFIED)
        ) {
            Timber.i("Iap state invalid for availability.")
            false
        } else {
            Timber.i("Iap state found, purchased and acknowledged.")
            true
        }
    }
}
