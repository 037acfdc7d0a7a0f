/*
 * Dialog callback that clears the click listeners on two views inside the dialog's custom view.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import android.view.View
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import org.lanrebex.circuit.emulator.tool.R

class ClearTwoButtonListenersAction(private val dialog: AlertDialogBuilder) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        // The view comes from the constructor's dialog, not p1, and each lookup is asserted
        // non-null, so a missing id throws.
        dialog.getCustomView().findViewById<View>(R.id.hl)!!.setOnClickListener(null)
        dialog.getCustomView().findViewById<View>(R.id.ho)!!.setOnClickListener(null)
    }
}
