package launcher

import android.net.Uri
import android.provider.OpenableColumns
import app.check.CheckResult
import attribute.AudioFileComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.lanrebex.circuit.emulator.tool.R
import scope.ScopeMiscSettings
import java.io.File

/** Whether the extras pack (export, themes, import) is owned; else the view says it is needed. */
private suspend fun extrasOwned(viewModel: LauncherViewModel): Boolean {
    val owned = withContext(Dispatchers.IO) { viewModel.extrasChecker.checkExtras() === CheckResult.OK }
    if (!owned) {
        viewModel.view?.showInfoDialog(R.string.editor_extras_pay_title, R.string.editor_extras_pay_message)
    }
    return owned
}

/** The export button: the choice of whole circuit or screen. */
class DocumentExportCoroutine(private val viewModel: LauncherViewModel) {
    suspend fun run() {
        if (extrasOwned(viewModel)) {
            viewModel.view?.showExportModeDialog()
        }
    }
}

/** The import button: the list of the workspace's circuits. */
class ImportCoroutine(private val viewModel: LauncherViewModel) {
    suspend fun run() {
        if (extrasOwned(viewModel)) {
            viewModel.view?.openImport(viewModel.workspaceItem)
        }
    }
}

/** The themes button: the choice of theme, the current one checked. */
class SetThemeCoroutine(private val viewModel: LauncherViewModel, private val settings: ScopeMiscSettings) {
    suspend fun run() {
        if (extrasOwned(viewModel)) {
            viewModel.view?.applyTheme(settings.theme)
        }
    }
}

/**
 * An audio file picked for an audio input: copied into the app's audio folder (at most 1 MB) and
 * given to the selected component by its file name.
 */
class AudioFileImportCoroutine(private val viewModel: LauncherViewModel, private val uri: Uri) {
    suspend fun run() {
        val resolver = viewModel.appContext.contentResolver
        var name: String? = null
        var size = -1L
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameColumn >= 0) name = cursor.getString(nameColumn)?.let { File(it).name }
                if (sizeColumn >= 0 && !cursor.isNull(sizeColumn)) size = cursor.getLong(sizeColumn)
            }
        }
        val error = when {
            name == null -> FileError.NOT_FOUND
            size > MAX_SIZE -> FileError.TOO_LARGE
            resolver.getType(uri)?.startsWith("audio/") == false -> FileError.UNSUPPORTED
            else -> null
        }
        val copied = error == null && try {
            resolver.openInputStream(uri)?.use { input ->
                val file = File(viewModel.audioFolder(), name!!)
                file.outputStream().use { input.copyTo(it) }
                true
            } ?: false
        } catch (e: Exception) {
            false
        }
        withContext(Dispatchers.Main) {
            if (error != null) {
                viewModel.view?.setListener(error)
            } else if (!copied) {
                viewModel.view?.setListener(FileError.UNREADABLE)
            } else {
                viewModel.updateAttribute(AudioFileComponent().also { it.fileName = name!! })
            }
        }
    }

    companion object {
        const val MAX_SIZE = 1024L * 1024L
    }
}
