/*
 * Tests a circuit name against several name tables and requires the pack behind each table it
 * appears in.
 */
package app.check

import app.billing.IapRepository
import app.billing.ProductType

/** Checks whether every pack needed by a named circuit has been bought. */
class PermissionChecker(val manager: IapRepository) {

    /**
     * Tables are not exclusive: a name in two tables needs both packs, and the first unbought one
     * in this order is returned, so later packs are not fetched.
     */
    suspend fun checkPermission(name: String?): CheckResult {

        // digital parts
        if (name in CircuitNameTables.digitalCircuitNames) {
            if (!manager.fetchProductsOfType(ProductType.DIGITAL_PACK)) return CheckResult.MISSING_DIGITAL
        }

        // miscellaneous stuff /////////////////////////////////////////////////////////////////////
        if (name in CircuitNameTables.testCircuitNames) {
            if (!manager.fetchProductsOfType(ProductType.MISC_PACK)) return CheckResult.MISSING_MISC
        }

        // analog parts
        if (name in CircuitNameTables.dimmerCircuitNames) {
            if (!manager.fetchProductsOfType(ProductType.ANALOG_PACK)) return CheckResult.MISSING_ANALOG
        }

        if (name in CircuitNameTables.responseCircuitNames) {
            if (!manager.fetchProductsOfType(ProductType.SCOPE_PACK)) return CheckResult.MISSING_SCOPE
        }

        if (name in CircuitNameTables.signalCircuitNames) {
            if (!manager.fetchProductsOfType(ProductType.JAVA_SCRIPT_PACK)) return CheckResult.MISSING_JAVA_SCRIPT
        }

        // Reached when every table holding the name had its pack bought, or the name is in no
        // table.
        return CheckResult.OK

    }

}
