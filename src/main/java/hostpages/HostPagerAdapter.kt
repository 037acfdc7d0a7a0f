package hostpages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.examples.ExamplesFragment
import app.iap.IapShowroomView
import app.tutorial.ui.TutorialsPage
import workspace.UserWorkspaceView

/**
 * The host's four pages in pager order: workspace, examples, store, tutorials; all made as the pager
 * takes the adapter, so the host finds the page the pager first selects.
 */
class HostPagerAdapter : RecyclerView.Adapter<HostPagerAdapter.PageHolder>() {
    class PageHolder(page: View) : RecyclerView.ViewHolder(page)

    private val pages = arrayOfNulls<View>(4)

    /** The page at a position. */
    fun pageAt(position: Int): View? = pages.getOrNull(position)

    override fun getItemCount(): Int = pages.size

    override fun getItemViewType(position: Int): Int = position

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        for (viewType in pages.indices) pages[viewType] = pages[viewType] ?: when (viewType) {
            0 -> UserWorkspaceView(recyclerView.context)
            1 -> ExamplesFragment(recyclerView.context)
            2 -> IapShowroomView(recyclerView.context)
            else -> TutorialsPage(recyclerView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = pages[viewType]!!
        (page.parent as? ViewGroup)?.removeView(page)
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {}
}
