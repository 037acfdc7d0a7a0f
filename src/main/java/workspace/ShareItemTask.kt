/*
 * Requests a share link for one workspace item from the presenter's host, then on the main thread
 * hands it to the view or shows an error when the link is empty or the call throws.
 */
package workspace

import com.google.firebase.storage.StorageException
import com.yanme.electricbyroadin.R
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Share workspace item
 */
class ShareItemTask(private val presenter: UserWorkspacePresenter, private val item: WorkspaceItem) {
    suspend fun run() {
        try {
            val link = presenter.host.shareItem(item = item)
            withContext(Dispatchers.Main) {
                presenter.view?.hideProgress()
                if (link.isEmpty()) {
                    presenter.view?.showMessageRes(messageId = R.string.error_share_unknown)
                } else {
                    presenter.view?.shareCircuitUrl(circuitUrl = link)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            withContext(Dispatchers.Main) {
                presenter.view?.hideProgress()
                // Timeouts and Firebase Storage failures are reported as no connection in a
                // snackbar; anything else gets the generic share error.
                if (e is TimeoutException || e is StorageException) {
                    presenter.view?.showSnackbar(messageId = R.string.error_share_no_connection)
                } else {
                    presenter.view?.showMessageRes(messageId = R.string.error_share_unknown)
                }
            }
        }
    }
}
