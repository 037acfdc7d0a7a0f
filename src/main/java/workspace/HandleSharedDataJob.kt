/*
 * Loads a shared circuit or workspace through the presenter's host, using the link's circuit or
 * workspace query parameter, then on the main thread hides progress and either refreshes or shows
 * an error. A non-empty circuit parameter takes priority over workspace. A link with neither
 * returns without touching the view. Any exception is logged and turned into a snackbar or
 * message.
 */
package workspace

import android.net.Uri
import com.google.firebase.storage.StorageException
import com.yanme.electricbyroadin.R
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend internal fun handleSharedData(presenter: UserWorkspacePresenter, uri: Uri) {
    try {
        val circuitUid = uri.getQueryParameter("circuit")
        val workspaceUid = uri.getQueryParameter("workspace")
        val res: Boolean

        // For example, ?circuit=a&workspace=b loads only circuit a.
        when {
            circuitUid != null && circuitUid.isNotEmpty() -> {
                res = presenter.host.loadCircuit(circuitUid)
                withContext(Dispatchers.Main) {
                    presenter.view?.hideProgress()
                    if (res)
                        presenter.refresh()
                    else
                        presenter.view?.showMessageRes(R.string.error_share_unknown)
                }
                return
            }
            workspaceUid != null && workspaceUid.isNotEmpty() -> {
                res = presenter.host.loadWorkspace(workspaceUid)
                withContext(Dispatchers.Main) {
                    presenter.view?.hideProgress()
                    if (res)
                        presenter.refresh()
                    else
                        presenter.view?.showMessageRes(R.string.error_export_unknown)
                }
            }
            else -> return
        }
    } catch (e: Exception) {
        Timber.e(e)
        withContext(Dispatchers.Main) {
            presenter.view?.hideProgress()
            when {
                // Timeouts get a no-connection snackbar rather than a message.
                e is TimeoutException -> {
                    presenter.view?.showSnackbar(R.string.error_share_no_connection)
                }
                // These two storage error codes are reported as a missing object rather than an
                // unknown failure.
                e is StorageException && (e.errorCode == -13011 || e.errorCode == -13010) -> {
                    presenter.view?.showMessageRes(R.string.error_object_not_found)
                }
                else ->
                    presenter.view?.showMessageRes(R.string.error_share_unknown)
            }
        }
    }
}
