package launcher

import app.circuit.ui.SelectedComponentItem

class ClearSelectedItemAction(private val presenter: LauncherPresenter) : () -> Unit {

    override fun invoke() {
        presenter.apply {
            val screen = circuitScreen?.screen ?: return@apply
            screen.apply {
                // Throws ClassCastException if the touch selection is not a SelectedComponentItem.
                deselect((touchProvider.selectedItem as SelectedComponentItem).element, null)
            }
        }
    }
}
