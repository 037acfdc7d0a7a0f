/*
 * Clears and deletes one workspace item's file, then on the main thread removes its row from the
 * view and reloads the list.
 */
package workspace

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.clearFileContents

/**
 * Delete one workspace item
 */
class DeleteItemTask(private val presenter: UserWorkspacePresenter, private val item: WorkspaceItem) {
    suspend fun run() {
        val items = presenter.getItems()
        // Clear contents and delete file
        val file = File(item.path)
        file.clearFileContents()
        file.delete()
        // indexOf returns -1 if the item is not in the presenter's list, leaving the view
        // untouched.
        val index = items.indexOf(item)
        // Notify ui
        if (index >= 0) {
            withContext(Dispatchers.Main) {
                presenter.view?.remove(position = index)
                presenter.view?.reloadItems()
            }
        }
    }
}
