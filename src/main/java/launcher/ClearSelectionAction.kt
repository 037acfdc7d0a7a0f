/*
 * Stops observing the selected element only when the screen has a chart and that chart contains
 * the element's model. The element's observe display is cleared before observing stops.
 */
package launcher

import app.circuit.ui.ElementAction as SelectedComponentItem

class ClearSelectionAction(private val presenter: LauncherViewModel) : () -> Unit {

    override fun invoke() {
        presenter.apply {
            val screen = circuitScreen?.screen ?: return@apply
            val chart = screen.bg ?: return@apply
            // The cast is unchecked, so a selected item of any other type throws here.
            val element = (screen.touchProvider.selectedItem as SelectedComponentItem).element
            val model = element.getModel()
            if (chart.containsGraph(model)) {
                element.showUnderObserve(null)
                screen.stopObserving(element)
            }
        }
    }
}
