/*
 * Pushes the current selection's lock state to the attached view through setEditable. For a single
 * element, it first sets three view flags from the element's rotate, flip and toggle abilities,
 * and each flag is cleared while the element is locked.
 */
package launcher

import kotlin.jvm.internal.Lambda
import app.resource.ComponentView
import app.circuit.ui.ElementListAction as MultiselectionItem
import app.circuit.ui.ElementAction as SelectedComponentItem

class SyncLockStateAction(
    private val viewModel: LauncherViewModel
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val lockState = when(val targetAction = viewModel.selection) {
            is SelectedComponentItem -> targetAction.element.also {
                viewModel.view?.setAnimated(it.canRotate() && !it.isLocked())
                viewModel.view?.setSnapEnabled(it.canFlip() && !it.isLocked())
                viewModel.view?.setSoundEnabled(it.canToggle() && !it.isLocked())
            }.isLocked()
            // A group with nothing lockable reads as locked, as onGroupSelected shows it.
            is MultiselectionItem -> targetAction.elements
                .firstOrNull(ComponentView::canLock)?.isLocked() ?: true
            else -> false
        }
        // With nothing selected, false is passed; with no view attached, every call is skipped.
        viewModel.view?.setEditable(lockState)
    }
}
