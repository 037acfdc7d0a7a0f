/*
 * Finds the one pack that unlocks a model class and asks the IapRepository whether that product
 * type has been bought, turning the answer into a CheckResult.
 */
package app.check

import app.billing.IapRepository
import app.billing.ProductType

/** Checks whether the pack that unlocks a given circuit model class has been bought. */
class ClassPackChecker(val manager: IapRepository) {

    /**
     * Registries are tested in a fixed order and the first one holding cls decides, so at most one
     * fetch runs; a class listed in two registries is judged only by the earlier one.
     */
    suspend fun checkClassPacks(cls: Class<*>): CheckResult {

        if (cls in CircuitModelRegistry.digitalBlockModels) {
            return if (manager.fetchProductsOfType(ProductType.DIGITAL_PACK)) CheckResult.OK else CheckResult.MISSING_DIGITAL
        }

        if (cls in CircuitModelRegistry.sensorModels) {
            return if (manager.fetchProductsOfType(ProductType.SENSORS_PACK)) CheckResult.OK else CheckResult.MISSING_SENSORS
        }

        if (cls in CircuitModelRegistry.miscellaneousModels) {
            return if (manager.fetchProductsOfType(ProductType.MISC_PACK)) CheckResult.OK else CheckResult.MISSING_MISC
        }

        if (cls in CircuitModelRegistry.discreteDeviceModels) {
            return if (manager.fetchProductsOfType(ProductType.ANALOG_PACK)) CheckResult.OK else CheckResult.MISSING_ANALOG
        }

        if (cls in CircuitModelRegistry.ic74xxModels) {
            return if (manager.fetchProductsOfType(ProductType.TTL_7400_PACK)) CheckResult.OK else CheckResult.MISSING_TTL_7400
        }

        if (cls in CircuitModelRegistry.ic4000Models) {
            return if (manager.fetchProductsOfType(ProductType.CMOS_4000_PACK)) CheckResult.OK else CheckResult.MISSING_CMOS_4000
        }

        if (cls in CircuitModelRegistry.scriptIcModels) {
            return if (manager.fetchProductsOfType(ProductType.JAVA_SCRIPT_PACK)) CheckResult.OK else CheckResult.MISSING_JAVA_SCRIPT
        }

        // A class in none of the registries needs no pack and passes.
        return CheckResult.OK
    }

}
