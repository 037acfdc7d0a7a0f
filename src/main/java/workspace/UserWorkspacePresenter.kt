/*
 * Presents the workspace directory as a sorted list of WorkspaceItems and runs each user action as
 * a coroutine in its own scope. attach must come first: it stores the view and creates the Job
 * that coroutineContext joins to the main dispatcher. detach clears the view and cancels that Job.
 * File work runs on the IO dispatcher, directly or through task and coroutine classes that receive
 * the presenter.
 */
package workspace

import android.content.Context
import android.content.Intent
import display.NameValidation
import com.scaffcommon.boot.ScaffApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.workspace.WorkspaceRepository
import java.io.File

class UserWorkspacePresenter(
    val context: Context, val host: WorkspaceRepository
) : CoroutineScope {

    /**
     * This is set by attach, so any launch before attach throws. Each attach replaces it, so a Job
     * cancelled by detach is not reused.
     */
    lateinit var job: Job

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    var view: WorkspaceView? = null

    fun getItems(): ArrayList<WorkspaceItem> {
        // Sorts by date first and falls back to name, then file, only on ties, so items with
        // different dates keep date order whatever their names.
        return loadItems().sortedWith(Comparator { lhs: WorkspaceItem, rhs: WorkspaceItem ->
            val nameCompare = lhs.name.compareTo(rhs.name)
            val dateCompare = lhs.date.compareTo(rhs.date)
            when {
                dateCompare != 0 -> dateCompare
                nameCompare != 0 -> nameCompare
                else -> lhs.file.compareTo(rhs.file)
            }
        }).toCollection(ArrayList())
    }

    fun loadItems(): ArrayList<WorkspaceItem> {
        val workspace = File(context.filesDir, "workspace")

        if (!workspace.exists())
            workspace.mkdir()

        // A null listFiles result yields an empty list. Entries ending in .zip are skipped and
        // every other entry becomes an item, with a webp thumbnail when thumbnail.webp exists and
        // png otherwise.
        val items = workspace.listFiles()?.filterNot {
            it.name.endsWith(".zip")
        }?.toCollection(ArrayList())?.map {
            val thumbnailPath = it.path + File.separator + "thumbnail.webp"
            val isExists = File(thumbnailPath).exists()
            WorkspaceItem(it.path, it.path + File.separator + "data",
                "circuit", "misc", "scopes", "thumbnail", if (isExists) "webp" else "png", it.name)
        }?.toCollection(ArrayList()) ?: arrayListOf()

        return items
    }

    fun refresh() {
        launch {
            withContext(Dispatchers.IO) {
                getItems()
            }.also {
                // This runs on the main dispatcher after the IO load. If the view was detached in
                // the meantime, setItems is skipped.
                delay(200)
                view?.setItems(it)
            }
        }
    }

    fun validateName(item: WorkspaceItem, newName: String): NameValidation {
        val items = loadItems()

        var filenameValidator: NameValidation

        // The checks run in this order and the first match wins: unchanged name, empty, length
        // outside 3 to 20, existing entry name, then characters. For example, "ab" gives SIZE, and
        // "my_file" gives CHARACTER because only ASCII letters, digits and space pass.
        if (item.name == newName) {
            filenameValidator = NameValidation.DUPLICATED
        } else if (newName.isEmpty()) {
            filenameValidator = NameValidation.EMPTY
        } else if (!(3 <= newName.length && newName.length < 21)) {
            filenameValidator = NameValidation.SIZE
        } else if (!items.isNullOrEmpty()
            && items.map { it.name }.contains(newName)
        ) {
            filenameValidator = NameValidation.DUPLICATED
        } else {
            var isCorrectFilename = true
            for (i in newName.indices) {
                if ("abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(newName[i]) == -1) {
                    isCorrectFilename = false
                }
            }
            filenameValidator =
                if (isCorrectFilename) NameValidation.OK else NameValidation.CHARACTER
        }

        return filenameValidator
    }

    fun attach(view: WorkspaceView) {
        this.view = view
        job = Job()
        refresh()
    }

    fun detach() {
        view = null
        job.cancel()
    }

    fun createNewItem() {
        // This is launched on the main dispatcher, and the coroutine moves its own file work to
        // IO.
        launch { NewItemClickCoroutine(this@UserWorkspacePresenter).invokeSuspend() }
    }

    fun saveNewItemName(item: WorkspaceItem, newName: String) {
        launch(Dispatchers.IO) { SaveNewNameCoroutine(this@UserWorkspacePresenter, item, newName).invokeSuspend() }
    }

    fun copyItem(item: WorkspaceItem, newName: String) {
        launch(Dispatchers.IO) { copyItem(this@UserWorkspacePresenter, item, newName) }
    }

    fun deleteItem(item: WorkspaceItem) {
        launch(Dispatchers.IO) { DeleteItemTask(this@UserWorkspacePresenter, item).run() }
    }

    /** Asks for confirmation when there is something to delete. */
    fun launchDeleteAll() {
        launch(Dispatchers.IO) { deleteAll(this@UserWorkspacePresenter) }
    }

    fun deleteAll() {
        launch(Dispatchers.IO) { DeleteAllTask(this@UserWorkspacePresenter).run() }
    }

    fun shareItem(item: WorkspaceItem) {
        view?.showProgress()
        launch(Dispatchers.IO) { ShareItemTask(this@UserWorkspacePresenter, item).run() }
    }

    /** Asks for confirmation when there is something to export. */
    fun launchExport() {
        launch(Dispatchers.IO) { exportWorkspace(this@UserWorkspacePresenter) }
    }

    fun exportAll() {
        view?.showProgress()
        launch(Dispatchers.IO) { ExportWorkspaceTask(this@UserWorkspacePresenter).run() }
    }

    fun launchItemRefresh(item: WorkspaceItem) {
        launch(Dispatchers.IO) { itemRefresh(this@UserWorkspacePresenter, item) }
    }

    /** Opens a shared circuit or workspace link (?circuit= or ?workspace=) into the workspace. */
    fun handleIntent(intent: Intent?) {
        val uri = intent?.data ?: return
        // Returns without showing progress unless the URI has a non-empty circuit or workspace
        // parameter.
        if (uri.getQueryParameter("circuit").isNullOrEmpty() && uri.getQueryParameter("workspace").isNullOrEmpty()) return
        view?.showProgress()
        launch(Dispatchers.IO) { handleSharedData(this@UserWorkspacePresenter, uri) }
    }

    companion object {
        /**
         * A name equal to the base gives no number and counts as 0. Suffixes 0 and 4 give 5, and
         * an empty list gives 1.
         */
        fun nextItemIndex(items: List<String>): Int =
            items.map { it.substringAfter(ScaffApplication.getWorkItemName(), it) }
                .map { try { it.toInt() } catch (e: NumberFormatException) { 0 } }
                .maxOrNull()?.plus(1) ?: 1
    }
}
