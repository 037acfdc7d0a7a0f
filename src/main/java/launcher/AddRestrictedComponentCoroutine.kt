/*
 * Checks the class packs for a component's model class on the IO dispatcher and converts the
 * result to a product type. If a product type results, the view loads that component's circuit
 * with it.
 */
package launcher

import app.resource.ComponentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddRestrictedComponentCoroutine(
    private val presenter: LauncherViewModel,
    private val componentId: String,
    private val modelClass: Class<out ComponentModel>
) {

    suspend fun run() {
        val pack = withContext(Dispatchers.IO) {
            presenter.classPackChecker.checkClassPacks(
                modelClass
            )
        }
        val item = pack.toProductType()
        // A null product type or an absent view skips loading silently.
        item?.let { presenter.view?.loadCircuit(componentId, it) }
    }
}
