package org.lanrebex.circuit.emulator.tool.launcher

import app.ui.helpers.getRecyclerView2
import dialogs.AlertDialogBuilder

/**
 * Detaches the shared scroll listener from the dialog's list so it stops refreshing highlights.
 */
class RemoveListenerOnDismiss(private val dialog: AlertDialogBuilder, private val listener: ScrollRefreshListener) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        val recycler = getRecyclerView2(dialog)
        // If L0 is null there is nothing to remove, so the call is skipped.
        recycler.L0?.remove(listener)
    }
}
