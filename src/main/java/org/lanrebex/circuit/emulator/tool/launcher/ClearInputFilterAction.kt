/*
 * Dialog callback that removes every input filter from the dialog's input field by assigning an
 * empty array.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.afollestad.materialdialogs.input.getInputField as findEditText
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

object ClearInputFilterAction : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        p1.findEditText().filters = arrayOf()
    }
}
