/*
 * Dialog callback that replaces the input field's filters with a single DialogLengthInputFilter
 * built from that same dialog; ClearInputFilterAction empties them again.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.input.getInputField as findEditText
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import inputfilter.DialogLengthInputFilter

object ApplyInputFilterAction : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        p1.findEditText().filters = arrayOf(DialogLengthInputFilter(p1))
    }
}
