package app.items

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workspace.WorkspaceItem
import java.io.File

/**
 * The saved circuits of the workspace folder except the one being edited, in key order, handed to
 * the listener on the main thread (the import screen lists them).
 */
suspend fun ItemScope.fetchEachWorkspace(listener: ItemListener) {
    val items = withContext(Dispatchers.IO) {
        val folders = File(context.filesDir, "workspace").listFiles()?.filter { it.isDirectory } ?: emptyList()
        folders.map { folder ->
            val thumbnail = if (File(folder, "thumbnail.webp").exists()) "webp" else "png"
            WorkspaceItem(folder.path, folder.path + File.separator + "data", "circuit", "misc", "scopes",
                "thumbnail", thumbnail, folder.name)
        }.filter { it != currentItem }.sortedWith(ItemComparator<WorkspaceItem>())
    }
    listener.showAttributes(items)
}
