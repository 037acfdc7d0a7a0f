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
        // Components are loaded before initialized is set, so loading sees the presenter as not
        // yet initialized.
        val components = presenter.loadComponents()
        val scope = presenter.scopeChecker.checkScope()
        // The scope result is checked but not acted on.
        if (scope === CheckResult.OK) {
        }
        presenter.apply {
            // Set before the screen is built, so the screen always receives true for
            // presenter.initialized.
            initialized = true
            circuitScreen = CircuitScreen(
                presenter,
                presenter,
                presenter,
                path,
                presenter.savedExtras!!,
                presenter.initialized,
                presenter.savedCircuit!!
            )
        }
        val restricted = presenter.preferences.getBoolean("restricted_items_visible")
        presenter.apply {
            // If there is no view, nothing is initialized, although the screen was still created.
            view?.initialize(presenter.circuitScreen!!, callback, components, restricted)
        }
    }
}
