package hostpages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.examples.ExamplesFragment
import app.iap.IapShowroomView
import app.tutorial.ui.TutorialsPage
import workspace.UserWorkspaceView

/** The host's four pages in pager order: workspace, examples, store, tutorials; each made once. */
class HostPagerAdapter : RecyclerView.Adapter<HostPagerAdapter.PageHolder>() {
    class PageHolder(page: View) : RecyclerView.ViewHolder(page)

    private val pages = arrayOfNulls<View>(4)

    /** The page at a position, or null while the pager has not made it yet. */
    fun pageAt(position: Int): View? = pages.getOrNull(position)

    override fun getItemCount(): Int = pages.size

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = pages[viewType] ?: when (viewType) {
            0 -> UserWorkspaceView(parent.context)
            1 -> ExamplesFragment(parent.context)
            2 -> IapShowroomView(parent.context)
            else -> TutorialsPage(parent.context)
        }
        (page.parent as? ViewGroup)?.removeView(page)
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pages[viewType] = page
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {}
}
