package org.lanrebex.circuit.emulator.tool.launcher

import dialoginput.findEditText
import dialogs.AlertDialogBuilder
import inputfilter.DialogLengthInputFilter

/**
 * Replaces all existing filters with a single length filter tied to this dialog.
 */
object ApplyInputFilterAction : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        p1.findEditText().filters = arrayOf(DialogLengthInputFilter(p1))
    }
}
