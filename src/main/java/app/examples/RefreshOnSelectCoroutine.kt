/*
 * Checks on the IO dispatcher whether any loaded example's stored validator status differs from
 * the repository's current permission result for its folder. On any difference it empties the list
 * and launches a fresh refresh on the presenter.
 */
package app.examples

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reloads the examples if the state of any example folder changed.
 */
class RefreshOnSelectCoroutine(private val presenter: ExamplesPresenter) {
    suspend fun CoroutineScope.refreshOnSelect() {
        if (withContext(Dispatchers.IO) { NeedRefreshCoroutine(presenter).needRefresh() }) {
            // Clear the current examples before reloading them.
            presenter.examples.clear()
            // The reload runs in a new coroutine, so this method returns before the examples are
            // repopulated.
            presenter.launch { presenter.refresh() }
        }
    }

    class NeedRefreshCoroutine(private val presenter: ExamplesPresenter) {
        suspend fun needRefresh(): Boolean {
            for (item in presenter.examples) {
                // The folder name is the last path segment, so "/data/examples/foo" checks "foo".
                val folderName = item.basePath.split("/").lastOrNull()
                folderName ?: continue

                val lastState = item.validatorStatus
                val state = presenter.repository.checkPermission(folderName)

                // Stops at the first mismatch, so later entries are not checked, and an empty list
                // yields false.
                if (lastState != state) {
                    return true
                }
            }
            return false
        }
    }
}
