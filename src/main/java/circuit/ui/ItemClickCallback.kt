package circuit.ui

import com.afollestad.materialdialogs.MaterialDialog
import palette.ComponentItem

/**
 * A tap on a found component of the search dialog: the component is picked and the dialog closes.
 */
class ItemClickCallback(
    private val adapter: CircuitComponentAdapter,
    private val listener: (ComponentItem) -> Boolean,
    private val dialog: MaterialDialog
) : TapItemTouchListener.OnItemTapListener {
    override fun onItemTapped(position: Int) {
        val item = adapter.visibleItems.getOrNull(position) as? ComponentItem ?: return
        listener(item)
        dialog.dismiss()
    }
}
