/*
 * Dialog callback that sets the DialogHolder's dialog to null, so the holder no longer refers to
 * any dialog.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import themes.DialogHolder

class ClearDialogReference(private val holder: DialogHolder) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        holder.dialog = null
    }
}
