package workspace

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.clearFileContents

/**
 * Delete all workspace items.
 */
class DeleteAllTask(private val presenter: UserWorkspacePresenter) {
    /**
     * Runs on the caller's dispatcher; only the final view update is moved to Main.
     */
    suspend fun run() {
        // Clear contents and delete files
        for (item in presenter.loadItems()) {
            val file = File(item.path)
            file.clearFileContents()
            file.delete()
        }
        // Wait a bit before updating ui
        delay(200L)
        // Notify ui
        withContext(Dispatchers.Main) {
            // The view gets a fresh empty list, not a reloaded one, so the files deleted above are
            // assumed gone.
            presenter.view?.setItems(items = arrayListOf())
        }
    }
}
