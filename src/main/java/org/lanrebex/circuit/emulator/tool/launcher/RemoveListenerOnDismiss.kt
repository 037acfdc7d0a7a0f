/*
 * Dialog callback that unregisters the given ScrollRefreshListener from the dialog's RecyclerView,
 * which stops the highlight from running on scroll.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class RemoveListenerOnDismiss(private val dialog: AlertDialogBuilder, private val listener: ScrollRefreshListener) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        val recycler = dialog.getRecyclerView()
        // Removing a listener that is not registered has no effect.
        recycler.removeOnScrollListener(listener)
    }
}
