/*
 * Dialog callback that clears the click listeners on three views of the dialog's custom view,
 * which drops the references those listeners held.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import android.view.View
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import org.lanrebex.circuit.emulator.tool.R

class ClearButtonListenersAction(private val dialog: AlertDialogBuilder) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        // Each lookup is asserted non-null, so a custom view that lacks any of the three ids
        // throws a NullPointerException.
        dialog.getCustomView().findViewById<View>(R.id.hn)!!.setOnClickListener(null)
        dialog.getCustomView().findViewById<View>(R.id.hp)!!.setOnClickListener(null)
        dialog.getCustomView().findViewById<View>(R.id.hm)!!.setOnClickListener(null)
    }
}
