package ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import visibility.VisibilityListener

/** Hides the floating control while the list scrolls down and shows it again on the way up. */
class ViewVisibilityListener(private val target: VisibilityListener) : RecyclerView.OnScrollListener() {
    private var visible = true

    constructor(view: View) : this(VisibilityListener { show -> view.visibility = if (show) View.VISIBLE else View.GONE })

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && visible) change(false) else if (dy < 0 && !visible) change(true)
    }

    private fun change(show: Boolean) {
        visible = show
        target.animateVisibility(show)
    }

    /** Shows the control again, as after the page comes back into view. */
    fun reset() {
        if (!visible) change(true)
    }
}
