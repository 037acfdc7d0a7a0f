/*
 * Creates a new workspace item. On the IO dispatcher it makes sure the workspace directory exists,
 * picks a numbered folder name, creates the folder and builds its WorkspaceItem. Back on the
 * caller's dispatcher it opens the picker for the item, then refreshes the list after half a
 * second.
 */
package workspace

import com.scaffcommon.boot.ScaffApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

internal class NewItemClickCoroutine(private val presenter: UserWorkspacePresenter) {
	suspend fun invokeSuspend() {
		var item = withContext(Dispatchers.IO) {
            val parent = File(presenter.context.filesDir, "workspace")
            if (!parent.exists()) parent.mkdir()
            //list the entries; the condition is false if the directory is empty
            val existing = parent.list()
            val workspaceName: String
            val userFolder: File
            if (existing?.isNotEmpty() == true) {
                // Only entries that start with the base name count. With entries named the base
                // name and the base name plus 2, nextItemIndex parses the suffixes as 0 and 2, so
                // the new folder gets suffix 3.
                workspaceName = existing.filter {
                    it.startsWith(ScaffApplication.getWorkItemName())
                }.toCollection(ArrayList()).let {
                    UserWorkspacePresenter.nextItemIndex(it).let {
                        (ScaffApplication.getWorkItemName() + it)
                            .also { userFolder = File(parent, it) }
                    }
                }
            } else {
                workspaceName = ScaffApplication.getWorkItemName()
                userFolder = File(parent, workspaceName)
            }

            //user folder
            if (!userFolder.exists())
                userFolder.mkdir()

            //WorkspaceItem describes the paths of the new workspace circuit item
            WorkspaceItem(
                userFolder.path,
                userFolder.path + File.separator + "data",
                "circuit", "misc", "scopes", "thumbnail", "png",
                workspaceName
            )
        }

        presenter.view?.openPicker(item, true)
        delay(500)
        presenter.refresh()
	}
}
