/*
 * Places a copy of the selected element's model on the circuit screen. Both the presenter's
 * selection and the touch provider's selected item must be ElementAction; otherwise nothing
 * happens.
 */
package launcher

import app.circuit.ui.ElementAction as SelectedComponentItem

class CopySelectedModelAction(private val presenter: LauncherViewModel) : () -> Unit {

    override fun invoke() {
        presenter.apply {
            if (selection is SelectedComponentItem) {
                val screen = circuitScreen?.screen ?: return@apply
                screen.apply {
                    val item = touchProvider.selectedItem
                    // The presenter's selection and the touch provider's item are checked
                    // separately, and they can disagree.
                    if (item is SelectedComponentItem) {
                        placeComponent(item.element.getModel().copy())
                    }
                }
            }
        }
    }
}
