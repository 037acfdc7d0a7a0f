package ui

import java.io.File

/** Deletes everything inside a folder (the folder itself stays), so that delete() can remove it. */
fun File.clearFileContents() {
    listFiles()?.forEach { it.deleteRecursively() }
}
