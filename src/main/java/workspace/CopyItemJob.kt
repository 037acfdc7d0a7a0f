/*
 * Copies an item's file or directory beside it as newName, refreshes the presenter, then scrolls
 * the view to the copy.
 */
package workspace

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun copyItem(presenter: UserWorkspacePresenter, item: WorkspaceItem, newName: String) {
    val file = File(item.path)
    // With overwrite false, an existing target makes the copy throw.
    file.copyRecursively(File(file.parent, newName), false)
    presenter.refresh()
    delay(100)
    val items = presenter.getItems()
    val index = items.indexOfFirst { it.fileName == newName }
    withContext(Dispatchers.Main) {
        presenter.view?.scrollToPosition(index)
    }
}
