package app.check

import app.billing.IapRepository
import app.billing.ProductType

/** Checks whether the scope has been unlocked. */
class ScopeChecker(val manager: IapRepository) {

    suspend fun checkScope(): CheckResult {
        // Checked first so owners of the scope pack need just one lookup.
        if (manager.fetchProductsOfType(ProductType.SCOPE_PACK)) return CheckResult.OK
        // the bundle unlocks the scope as well
        if (!manager.fetchProductsOfType(ProductType.BUNDLE_PACK)) return CheckResult.MISSING_SCOPE
        // Reached only when the bundle is owned without the scope pack.
        return CheckResult.OK
    }

}
