package launcher

import commands.CircuitAction

/**
 * After an undo: the selection is gone, and the undo button stays only while edits are left.
 */
class UndoSelectionAction(private val viewModel: LauncherViewModel, private val entry: CircuitAction) : () -> Unit {
    override fun invoke() {
        viewModel.selection = null
        viewModel.view?.hideControls()
        viewModel.view?.setLocked(viewModel.history.isNotEmpty())
    }
}
