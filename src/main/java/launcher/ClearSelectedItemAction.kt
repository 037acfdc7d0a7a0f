/*
 * Passes the currently selected element, together with null, to the circuit screen's observe call,
 * and does nothing when there is no circuit screen.
 */
package launcher

import app.circuit.ui.ElementAction as SelectedComponentItem

class ClearSelectedItemAction(private val presenter: LauncherViewModel) : () -> Unit {

    override fun invoke() {
        presenter.apply {
            val screen = circuitScreen?.screen ?: return@apply
            screen.apply {
                // The cast throws if the selected item is not an ElementAction.
                observe((touchProvider.selectedItem as SelectedComponentItem).element, null)
            }
        }
    }
}
