/*
 * Exports all workspace items through the presenter's host, then on the main thread shares the
 * returned path or shows an error for an empty path or any exception.
 */
package workspace

import com.google.firebase.storage.StorageException
import com.yanme.electricbyroadin.R
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Export all workspace items
 */
class ExportWorkspaceTask(private val presenter: UserWorkspacePresenter) {
    suspend fun run() {
        try {
            val items = presenter.loadItems()
            val path = presenter.host.exportWorkspace(items = items)
            withContext(Dispatchers.Main) {
                presenter.view?.hideProgress()
                // An empty path is treated as an unknown failure rather than as something to
                // share.
                if (path.isEmpty()) {
                    presenter.view?.showMessageRes(messageId = R.string.error_export_unknown)
                } else {
                    presenter.view?.shareExportedFile(sendUrl = path)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            withContext(Dispatchers.Main) {
                presenter.view?.hideProgress()
                // Timeouts and Firebase Storage failures count as a lost connection and get a
                // snackbar; other exceptions get the generic export error.
                if (e is TimeoutException || e is StorageException) {
                    presenter.view?.showSnackbar(messageId = R.string.error_export_no_connection)
                } else {
                    presenter.view?.showMessageRes(messageId = R.string.error_export_unknown)
                }
            }
        }
    }
}
