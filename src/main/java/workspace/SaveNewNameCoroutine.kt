/*
 * Renames an item's directory on disk. Only when renameTo succeeds does it update the item and, on
 * the main dispatcher, tell the view where its row moved in the sorted list.
 */
package workspace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class SaveNewNameCoroutine(
    private val presenter: UserWorkspacePresenter,
    private val item: WorkspaceItem,
    private val newName: String
) {
    suspend fun invokeSuspend() {
        val items = presenter.getItems()
        // This index is read before the rename because the new name can change the item's sorted
        // position.
        val oldIndex = items.indexOf(item)

        val oldFile = File(item.path)
        val newFile = File(oldFile.parent, newName)
        if (oldFile.renameTo(newFile)) {
            item.name = newName
            item.path = newFile.path
            presenter.getItems().indexOf(item).also {
                withContext(Dispatchers.Main) {
                    presenter.view?.onItemMoved(oldIndex, it)
                    // A move rebinds no row, so the renamed row is rebound to show its new name.
                    presenter.view?.replaceItem(item, it)
                }
            }
        }
    }
}
