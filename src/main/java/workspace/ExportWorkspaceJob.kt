/*
 * Asks the view on the main thread to confirm an export, but only when loadItems returns items.
 */
package workspace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportWorkspace(presenter: UserWorkspacePresenter) {
    if (presenter.loadItems().isNotEmpty()) {
        withContext(Dispatchers.Main) {
            presenter.view?.confirmExport()
        }
    }
}
