package app.workspace

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.yanme.electricbyroadin.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import workspace.WorkspaceItem

/**
 * Shares workspace circuits through Firebase Storage: one circuit folder, or the whole workspace,
 * goes up as a zip under a new id, and the link that is handed on carries that id as ?circuit= or
 * ?workspace=. Opening such a link brings the folders back into files/workspace.
 */
class WorkspaceRepository(private val context: Context, private val storage: FirebaseStorage = FirebaseStorage.getInstance()) {

    private val workspace: File get() = File(context.filesDir, "workspace")

    /** Uploads one circuit; returns the link to share. */
    fun shareItem(item: WorkspaceItem): String {
        val uid = UUID.randomUUID().toString()
        await(circuits().child("$uid.zip").putBytes(zip(listOf(File(item.path)))))
        return link("circuit", uid)
    }

    /** Uploads every circuit of the workspace; returns the link to share, empty when there is nothing. */
    fun exportWorkspace(items: List<WorkspaceItem>): String {
        if (items.isEmpty()) return ""
        val uid = UUID.randomUUID().toString()
        await(workspaces().child("$uid.zip").putBytes(zip(items.map { File(it.path) })))
        return link("workspace", uid)
    }

    /** Downloads a shared circuit into the workspace. */
    fun loadCircuit(uid: String): Boolean = unzip(await(circuits().child("$uid.zip").getBytes(MAX_SIZE)))

    /** Downloads a shared workspace into this one. */
    fun loadWorkspace(uid: String): Boolean = unzip(await(workspaces().child("$uid.zip").getBytes(MAX_SIZE)))

    private fun circuits(): StorageReference = storage.reference.child("circuits")

    private fun workspaces(): StorageReference = storage.reference.child("workspaces")

    private fun link(parameter: String, uid: String): String =
        Uri.parse(context.getString(R.string.share_link_base)).buildUpon().appendQueryParameter(parameter, uid).build().toString()

    /** Waits for the storage task; a failure is thrown as its own exception (StorageException ...). */
    private fun <T> await(task: Task<T>): T = try {
        Tasks.await(task, TIMEOUT_SECONDS, TimeUnit.SECONDS)
    } catch (e: ExecutionException) {
        throw e.cause ?: e
    }

    private fun zip(folders: List<File>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            for (folder in folders) {
                folder.walkTopDown().filter { it.isFile }.forEach { file ->
                    zip.putNextEntry(ZipEntry(folder.name + "/" + file.relativeTo(folder).invariantSeparatorsPath))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }
        return bytes.toByteArray()
    }

    /** Unpacks each top folder of the zip under a free name of the workspace. */
    private fun unzip(bytes: ByteArray): Boolean {
        workspace.mkdirs()
        val targets = HashMap<String, File>()
        var count = 0
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val folder = entry.name.substringBefore('/')
                val rest = entry.name.substringAfter('/', "")
                if (entry.isDirectory || rest.isEmpty() || rest.split('/').any { it == ".." }) continue
                val target = targets.getOrPut(folder) { freeFolder(folder) }
                val file = File(target, rest)
                file.parentFile?.mkdirs()
                file.outputStream().use { zip.copyTo(it) }
                count++
            }
        }
        return count > 0
    }

    private fun freeFolder(name: String): File {
        var folder = File(workspace, name)
        var index = 2
        while (folder.exists()) folder = File(workspace, name + index++)
        return folder
    }

    companion object {
        const val TIMEOUT_SECONDS = 30L
        const val MAX_SIZE = 20L * 1024 * 1024
    }
}
