/*
 * Removes whatever is selected on the circuit screen. It picks a branch by the type of the
 * presenter's selection, and acts only when the touch provider's selected item has that same type.
 * A group runs one RemoveElementsAction and then removes each element, and a single element runs
 * RemoveElementAction and then removes it. A terminal selection clears the wire selection and
 * removes its elements without executing any command.
 */
package launcher

import commands.RemoveElementAction
import commands.RemoveElementsAction
import app.circuit.ui.ElementListAction as MultiselectionItem
import app.circuit.ui.ElementAction as SelectedComponentItem
import app.circuit.ui.MovedElementsAction as SelectedTerminalItem

class RemoveSelectionAction(private val presenter: LauncherViewModel) : () -> Unit {

    override fun invoke() {
        presenter.apply {
            when (selection) {
                is MultiselectionItem -> {
                    // Returning from apply ends the whole action, so a missing screen removes
                    // nothing.
                    val screen = circuitScreen?.screen ?: return@apply
                    screen.apply {
                        touchProvider.selectedItem.let { item ->
                            if (item is MultiselectionItem) {
                                val elements = (item as MultiselectionItem).elements
                                // A single command receives the whole list before any element is
                                // removed from the screen.
                                application.simulatorResolver.execute(RemoveElementsAction(elements, screen))
                                for (element in elements) {
                                    removeComponent(element)
                                }
                            }
                        }
                    }
                }

                is SelectedComponentItem -> {
                    val screen = circuitScreen?.screen ?: return@apply
                    screen.apply {
                        touchProvider.selectedItem.let { item ->
                            if (item is SelectedComponentItem) {
                                val element = (item as SelectedComponentItem).element
                                // Same order as the group case: record in history first, then
                                // remove the element.
                                application.simulatorResolver.execute(RemoveElementAction(element, screen))
                                removeComponent(element)
                            }
                        }
                    }
                }

                is SelectedTerminalItem -> {
                    val screen = circuitScreen?.screen ?: return@apply
                    screen.apply {
                        touchProvider.selectedItem.let { item ->
                            if (item is SelectedTerminalItem) {
                                // The wire selection is cleared first, and no command is passed to
                                // simulatorResolver in this branch.
                                touchProvider.clearWireSelection()
                                for (element in (item as SelectedTerminalItem).elements) {
                                    removeComponent(element)
                                }
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }
}
