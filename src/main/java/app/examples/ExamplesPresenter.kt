/*
 * Builds a list of examples from the "examples" asset folder, with each category header followed
 * by its items, and shows it, or a filtered copy, on an attached view. refresh loads the list once
 * on the IO dispatcher and caches it in examples. search filters that cache on IO, then publishes
 * the matches through searchResults on Main. The presenter is its own scope on Main plus job, so
 * job must be assigned before search launches anything. copyItem writes files on IO, then asks the
 * view to open the item on Main.
 */
package app.examples

import android.content.Context
import android.util.Log
import app.check.PermissionChecker
import app.display.FileUtils
import app.view.ViewUtils
import timber.log.Timber
import workspace.WorkspaceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.pack.NamedPack
import model.pack.ResourcePack
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class ExamplesPresenter(@JvmField val context: Context, val repository: PermissionChecker) : CoroutineScope {
    /**
     * coroutineContext reads this on every launch, so an unassigned job makes search throw;
     * cancelling it cancels running searches.
     */
    lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Every display call goes through ?., so results produced while no view is attached are
     * dropped.
     */
    @JvmField var view: ExamplesView? = null

    /**
     * Empty means not loaded: refresh reloads while it is empty, so an empty asset folder is
     * listed again on each refresh.
     */
    var examples = mutableListOf<ResourcePack>()
    val searchResults = mutableListOf<ResourcePack>()

    suspend fun copyItem(
        sourceFile: File, sourceName: String,
        targetDir: File, targetName: String, targetFile: File, data: ByteArray,
        item: ResourcePack, view: WorkspaceItem
    ) {
        withContext(Dispatchers.IO) {
            FileUtils.writeText(sourceFile, sourceName)
            FileUtils.writeText(targetDir, targetName)
            // A failed write is only logged, and the view still opens the item afterwards.
            try {
                val fileOutputStream = FileOutputStream(targetFile)
                fileOutputStream.write(data)
                fileOutputStream.close()
            } catch (e: IOException) {
                Log.e("FileUtils", "File write failed: $e")
            }
        }

        withContext(Dispatchers.Main) {
            this@ExamplesPresenter.view?.openExample(item, view)
        }
    }

    suspend fun loadExamples(): MutableList<ResourcePack> {
        val exampleList = mutableListOf<ResourcePack>()
        try {
            // A null listing yields the empty list rather than an error.
            val exampleCategories = context.assets.list("examples") ?: return exampleList
            for (category in exampleCategories) {
                // The NamedPack header placed before its files is what search uses to regroup
                // matches by category.
                exampleList.add(NamedPack(category))
                val itemsInCategory = context.assets.list("examples/$category")
                exampleList.addAll(itemsInCategory?.map {
                    // The display name upper-cases the first character of the file name: "counter"
                    // becomes "Counter".
                    ResourcePack(
                        "file:///android_asset/examples/$category/$it", "circuit", "misc",
                        "scopes", "thumbnail",
                        it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1),
                        repository.checkPermission(it)
                    )
                } ?: listOf())
            }
        } catch (e: IOException) {
            Timber.tag("ExamplesPresenter").e("Unable to build circuit examples list")
            // Entries gathered before the failure are discarded.
            return mutableListOf()
        }
        return exampleList
    }

    suspend fun refresh() {
        if (examples.isEmpty()) examples = withContext(Dispatchers.IO) { loadExamples() }
        view?.showExampleItems(examples)
    }

    fun search(query: String) {
        if (query.isEmpty()) {
            view?.showExampleItems(examples)
            return
        }

        launch(Dispatchers.IO) {
            val newList = mutableListOf<ResourcePack>()
            var category: ResourcePack? = null
            var subResults = mutableListOf<ResourcePack>()
            for (result in examples) {
                // Matching uses string resources named after the display name, lowercased with
                // spaces turned to underscores: "Half Adder" looks up "half_adder" and
                // "half_adder_long".
                val nameId = ViewUtils.getStringByName(context, result.displayName.lowercase(Locale.getDefault()).replace(" ", "_"))
                val longNameId = ViewUtils.getStringByName(context, (result.displayName.lowercase(Locale.getDefault()) + " long").replace(" ", "_"))
                if (result is NamedPack) {
                    // Reaching a new header closes the previous category, which is emitted, header
                    // first, only if one of its items matched.
                    if (category != null && subResults.isNotEmpty()) {
                        newList.add(category)
                        newList.addAll(subResults)
                    }
                    subResults = mutableListOf()
                    category = result
                } else {
                    if (nameId.contains(query, true) || longNameId.contains(query, true))
                        subResults.add(result)
                }
            }
            // The last category is never followed by a header, so it is flushed here.
            if (category != null && subResults.isNotEmpty()) {
                newList.add(category)
                newList.addAll(subResults)
            }

            // searchResults is only refilled on the main thread, so overlapping searches can't
            // mix their matches in it while one is shown.
            withContext(Dispatchers.Main) {
                searchResults.clear()
                searchResults.addAll(newList)
                view?.showExampleItems(searchResults)
            }
        }
    }

    companion object {
        // One more than the largest numeric suffix (after prefix) of the entries, or 1
        @JvmStatic
        fun nextIndex(prefix: String, list: ArrayList<String>): Int {
            // The prefix may occur anywhere and the text after its first occurrence is used: "xa3"
            // with prefix "a" yields 3.
            val subSuffixes = list.map { it.substringAfter(prefix, it) }
            val ints = subSuffixes.map { it.toIntOrNull() ?: 0 }
            // Takes the maximum, as the entries come in no order: ["a1", "a5", "a3"] with prefix
            // "a" gives 6. An entry without the prefix is parsed whole, and a non-numeric suffix
            // counts as 0.
            return (ints.maxOrNull() ?: 0) + 1
        }
    }
}
