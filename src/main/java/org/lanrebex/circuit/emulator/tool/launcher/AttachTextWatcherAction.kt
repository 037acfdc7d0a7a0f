/*
 * Dialog callback that attaches a NameValidationWatcher to the layout's edit field and focuses it;
 * DetachTextWatcherAction removes this same watcher.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.google.android.material.textfield.TextInputLayout
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class AttachTextWatcherAction(
    private val layout: TextInputLayout,
    private val watcher: NameValidationWatcher
) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        // Both calls assert editText is non-null, so a layout without an edit field throws here.
        layout.editText!!.addTextChangedListener(watcher)
        layout.editText!!.requestFocus()
    }
}
