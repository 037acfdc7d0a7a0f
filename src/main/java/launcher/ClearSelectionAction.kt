package launcher

import app.circuit.ui.SelectedComponentItem

class ClearSelectionAction(private val presenter: LauncherPresenter) : () -> Unit {

    /**
     * Removes the selected component only when the chart contains its model; returns early without
     * a screen or chart.
     */
    override fun invoke() {
        presenter.apply {
            val screen = circuitScreen?.screen ?: return@apply
            val chart = screen.chart ?: return@apply
            // Throws ClassCastException if the selected item is not a SelectedComponentItem.
            val element = (screen.touchProvider.selectedItem as SelectedComponentItem).element
            val model = element.getModel()
            if (chart.containsGraph(model)) {
                element.showUnderObserve(null)
                screen.removeElement(element)
            }
        }
    }
}
