/*
 * Wraps a single call to ExamplesPresenter.copyItem as a suspending function of a coroutine scope,
 * so that a launch can run it; the target files, texts, thumbnail bytes and items are all fixed at
 * construction and passed on unchanged.
 */
package app.examples

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.pack.ResourcePack
import workspace.WorkspaceItem

/** Writes a copied example's circuit, misc and thumbnail into its new workspace folder, then opens it. */
class CopyExampleFilesTask(
    private val circuitFile: File,
    private val circuitText: String,
    private val miscFile: File,
    private val miscText: String,
    private val thumbnailFile: File,
    private val thumbnail: ByteArray,
    private val presenter: ExamplesPresenter,
    private val example: ResourcePack,
    private val newCircuit: WorkspaceItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.copyItem(circuitFile, circuitText, miscFile, miscText, thumbnailFile, thumbnail, example, newCircuit)
    }
}
