/*
 * Dialog callback that registers a ScrollRefreshListener on the dialog's RecyclerView and runs the
 * highlight right away, so the selection is marked before any scrolling.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.list.getRecyclerView
import attribute.EditResource
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class RefreshListOnDismiss(private val dialog: AlertDialogBuilder, private val listener: ScrollRefreshListener, private val components: List<EditResource>) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        val recycler = dialog.getRecyclerView()
        // The same listener that RemoveListenerOnDismiss removes.
        recycler.addOnScrollListener(listener)
        // The components list here is the same one the scroll listener highlights from.
        LauncherActivity.highlightSelectedItem(components, dialog)
    }
}
