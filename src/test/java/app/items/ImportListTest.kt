/*
 * A Robolectric test builds a workspace with three circuit folders and a loose zip file. It then
 * opens an ItemScope for one of the circuits and checks which items fetchEachWorkspace reports
 * through the listener's showAttributes.
 */
package app.items

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import workspace.WorkspaceItem
import java.io.File

/** Importing a sub-circuit: the import screen lists the workspace's other circuits to pick from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportListTest {

    /**
     * Builds the WorkspaceItem the test expects for a folder: its path, a data child path, fixed
     * kind and extension fields, and the folder name.
     */
    private fun item(folder: File) = WorkspaceItem(folder.path, folder.path + File.separator + "data", "circuit", "misc",
        "scopes", "thumbnail", "png", folder.name)

    @Test
    fun importListsTheOtherSavedCircuitsInKeyOrder() {
        val context = RuntimeEnvironment.getApplication()
        val workspace = File(context.filesDir, "workspace")
        val folders = listOf("rectifier", "amplifier", "edited").map { File(workspace, it).apply { mkdirs() } }
        // A plain file beside the folders, which the expected list leaves out.
        File(workspace, "backup.zip").writeText("")
        val scope = ItemScope(context, item(folders[2]))
        var listed: List<WorkspaceItem>? = null
        val listener = object : ItemListener {
            override fun showAttributes(items: List<WorkspaceItem>) { listed = items }
            override fun onDelete(item: WorkspaceItem) {}
            override fun onOpen(item: WorkspaceItem) {}
            override fun onRename(item: WorkspaceItem) {}
            override fun onDuplicate(item: WorkspaceItem) {}
            override fun onShare(item: WorkspaceItem) {}
        }

        runBlocking { scope.fetchEachWorkspace(listener) }

        // Expected: amplifier, then rectifier. The scope's own folder "edited" and backup.zip are
        // absent, and the order differs from the order the folders were created in.
        assertEquals(listOf(item(folders[1]), item(folders[0])).map { it.key }, listed!!.map { it.key })
    }
}
