/*
 * Replaces the view's row for an item with its equal entry from the presenter's list, on the main
 * thread.
 */
package workspace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun itemRefresh(presenter: UserWorkspacePresenter, item: WorkspaceItem) {
    val items = presenter.getItems()
    val index = items.indexOf(item)

    // An item absent from the list leaves the view unchanged.
    if (index < 0) return
    withContext(Dispatchers.Main) {
        presenter.view?.replaceItem(items[index], index)
    }
}
