/*
 * The page lays out a RecyclerView that fills the whole page when it is built. Each time the page
 * is attached to a window, it opens a fresh main-thread coroutine scope and runs
 * TutorialsOnCreateCoroutine with the injected view model on the IO dispatcher. When that
 * finishes, it refreshes the adapter back on the main thread. The adapter and holders read
 * viewModel.tutorials directly, so whatever that list holds at bind time is what the cards show.
 * Detaching cancels the scope, and a tap on a card goes through openTutorial.
 */
package app.tutorial.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.snackbar.Snackbar
import com.yanme.electricbyroadin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.lanrebex.circuit.emulator.tool.tutorials.storage.json.TutorialItem
import timber.log.Timber

/** The tutorials page: the video tutorials of the app's language as cards; a tap opens the video. */
class TutorialsPage(context: Context) : FrameLayout(context), KoinComponent {
    /**
     * Koin's inject is a lazy delegate, so the view model is resolved the first time the adapter
     * or the attach code reads it.
     */
    private val viewModel by inject<TutorialViewModel>()
    private val adapter = TutorialAdapter()
    /**
     * Set only between attach and detach; a detach while it is null cancels nothing.
     */
    private var scope: CoroutineScope? = null

    init {
        val list = RecyclerView(context)
        list.id = R.id.tutorials_list
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new Job on every attach lets a page that was detached and then re-attached load again,
        // since a cancelled scope cannot start new coroutines.
        val scope = CoroutineScope(Dispatchers.Main + Job()).also { scope = it }
        scope.launch(Dispatchers.IO) {
            try {
                TutorialsOnCreateCoroutine(viewModel)
                // The refresh is a child of the loading coroutine, so cancelling the scope drops
                // it as well; notifyDataSetChanged has to run on the main thread.
                launch(Dispatchers.Main) { adapter.notifyDataSetChanged() }
            } catch (e: Exception) {
                // A failed load is only logged; the adapter is not refreshed and the list keeps
                // whatever it already had.
                Timber.e(e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops a load that is still running, together with its pending refresh, so no update
        // reaches a detached page.
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    /** Opens the tutorial's video; without an app that shows it, says so in a snackbar. */
    fun openTutorial(item: TutorialItem) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.videoUrl)))
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler activity is caught here; a malformed link still reaches
            // Uri.parse and the intent as it is.
            Snackbar.make(this, R.string.about_missing_web_browser, Snackbar.LENGTH_LONG).show()
        }
    }

    private inner class TutorialAdapter : RecyclerView.Adapter<TutorialHolder>() {
        /**
         * The count is read live from the view model, so it matches the list only after the
         * refresh that follows a load.
         */
        override fun getItemCount() = viewModel.tutorials.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TutorialHolder(LayoutInflater.from(parent.context).inflate(R.layout.tutorial_list_item, parent, false))

        override fun onBindViewHolder(holder: TutorialHolder, position: Int) = holder.bind(viewModel.tutorials[position])
    }

    private inner class TutorialHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make a layout that lacks these ids fail as soon as the holder is
         * created, not later on bind.
         */
        private val thumbnail = view.findViewById<ImageView>(R.id.tutorial_thumbnail)!!
        private val title = view.findViewById<TextView>(R.id.tutorial_title)!!
        private val duration = view.findViewById<TextView>(R.id.tutorial_duration)!!

        fun bind(item: TutorialItem) {
            title.text = item.name
            duration.text = item.duration
            // The built-in tutorials show a bundled picture; any other loads its thumbnail link.
            val picture = when (item.scenario) {
                "addons" -> R.drawable.misc_pack
                "export" -> R.drawable.tutorial_workspace
                "import" -> R.drawable.tutorial_import
                "themes" -> R.drawable.tutorial_themes
                "basic" -> R.drawable.tutorial_basic
                "share" -> R.drawable.tutorial_share
                "javascript" -> R.drawable.tutorial_java_script
                "component_properties" -> R.drawable.tutorial_properties
                "file_export" -> R.drawable.tutorial_file_export
                "oscilloscope" -> R.drawable.tutorial_oscilloscope
                else -> null
            }
            // A bundled drawable is set at once; any other scenario has Coil fetch thumbnailUrl
            // into the same view.
            if (picture != null) thumbnail.setImageResource(picture) else thumbnail.load(item.thumbnailUrl)
            // The listener is replaced on every bind, so a recycled holder opens the item it now
            // shows.
            itemView.setOnClickListener { openTutorial(item) }
        }
    }
}
