/*
 * Loads the components and checks the scope, then marks the presenter initialized and builds its
 * CircuitScreen with the presenter passed for three roles. That screen, the components and the
 * restricted-items preference then go to the view.
 */
package launcher

import app.check.CheckResult
import app.simulator.CircuitScreen
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

internal class InitLoadComponentsCoroutine(
    private val presenter: LauncherViewModel,
    private val path: String,
    private val callback: AndroidApplicationConfiguration
) {

    suspend fun run() {
        val components = presenter.loadComponents()
        val scope = presenter.scopeChecker.checkScope()
        presenter.apply {
            // The scope draws its traces only when the scope pack is owned.
            initialized = true
            // Throws NullPointerException if savedExtras or savedCircuit has not been set before
            // this runs.
            circuitScreen = CircuitScreen(
                presenter,
                presenter,
                presenter,
                path,
                presenter.savedExtras!!,
                scope === CheckResult.OK,
                presenter.savedCircuit!!
            )
        }
        val restricted = presenter.preferences.getBoolean("restricted_items_visible")
        presenter.apply {
            // The non-null assertion relies on the assignment just above, and view.initialize is
            // skipped when there is no view.
            view?.initialize(presenter.circuitScreen!!, callback, components, restricted)
        }
    }
}
