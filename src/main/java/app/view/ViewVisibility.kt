package app.view

import android.view.View

/** Shows a control of the editor: it fades and scales in. */
fun View.show() {
    animate().cancel()
    if (visibility == View.VISIBLE && alpha == 1f) return
    visibility = View.VISIBLE
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DEFAULT_DURATION).start()
}

/** Hides a control of the editor: at once when [instant], else it fades and scales out first. */
fun View.hide(instant: Boolean) {
    animate().cancel()
    if (instant) {
        alpha = 0f
        visibility = View.GONE
        return
    }
    animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(DEFAULT_DURATION)
        .withEndAction { visibility = View.GONE }.start()
}

/** Shows the view over [duration] ms; with [fromHidden] it starts from fully transparent. */
fun View.showAnimated(duration: Long, fromHidden: Boolean) {
    animate().cancel()
    if (fromHidden) {
        alpha = 0f
    }
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

private const val DEFAULT_DURATION = 200L
