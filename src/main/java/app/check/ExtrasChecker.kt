package app.check

import app.billing.IapRepository
import app.billing.ProductType

/** Grants the extras when any pack at all has been bought. */
class ExtrasChecker(val manager: IapRepository) {

    suspend fun checkExtras(): CheckResult {

        // Stops at the first owned product type, so order affects only how many lookups run.
        for (option in ProductType.values()) {
            if (manager.fetchProductsOfType(option)) return CheckResult.OK
        }
        // Reached only when no product type at all is owned.
        return CheckResult.MISSING_EXTRAS

    }

}
