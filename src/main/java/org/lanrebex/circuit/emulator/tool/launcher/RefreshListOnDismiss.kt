package org.lanrebex.circuit.emulator.tool.launcher

import app.ui.helpers.getRecyclerView2
import attributes.EditResource
import dialogs.AlertDialogBuilder

/**
 * Runs when the dialog closes, reattaching the scroll listener to the list and refreshing the
 * selection highlight.
 */
class RefreshListOnDismiss(private val dialog: AlertDialogBuilder, private val listener: ScrollRefreshListener, private val components: List<EditResource>) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        val recycler = getRecyclerView2(dialog)
        // Odd-named member of the recycler; it takes the same listener that
        // RemoveListenerOnDismiss removes.
        recycler.j(listener)
        LauncherActivity.highlightSelectedItem(components, dialog)
    }
}
