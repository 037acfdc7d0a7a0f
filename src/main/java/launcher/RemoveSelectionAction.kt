package launcher

import app.circuit.history.RemoveElementAction
import app.circuit.history.RemoveElementsAction
import app.circuit.ui.MultiselectionItem
import app.circuit.ui.SelectedComponentItem
import app.circuit.ui.SelectedTerminalItem

class RemoveSelectionAction(private val presenter: LauncherPresenter) : () -> Unit {

    override fun invoke() {
        presenter.apply {
            // Branches on the presenter selection, then re-checks the screen's touch selection,
            // which must match the same type or nothing happens.
            when (selection) {
                is MultiselectionItem -> {
                    val screen = circuitScreen?.screen ?: return@apply
                    screen.apply {
                        touchProvider.selectedItem.let { item ->
                            if (item is MultiselectionItem) {
                                val elements = (item as MultiselectionItem).elements
                                // The history entry is pushed before the elements are touched, so
                                // undo sees the whole group.
                                historyManager.history.push(RemoveElementsAction(elements, screen))
                                for (element in elements) {
                                    // Each element is passed to select rather than removed
                                    // directly; removal depends on what select does.
                                    select(element)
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
                                // select the element.
                                historyManager.history.push(RemoveElementAction(element, screen))
                                select(element)
                            }
                        }
                    }
                }

                is SelectedTerminalItem -> {
                    val screen = circuitScreen?.screen ?: return@apply
                    screen.apply {
                        touchProvider.selectedItem.let { item ->
                            if (item is SelectedTerminalItem) {
                                // Touch selection is cleared first; terminal elements are removed
                                // without a history entry, so this cannot be undone.
                                touchProvider.clear()
                                val selection = this.selected
                                for (element in (item as SelectedTerminalItem).elements) {
                                    // Each element leaves the shared selection before removal so
                                    // the selection never refers to a removed element.
                                    selection.remove(element)
                                    removeElement(element)
                                }
                                // Reapplies the reduced selection after all removals.
                                updateSelection(selection)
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
