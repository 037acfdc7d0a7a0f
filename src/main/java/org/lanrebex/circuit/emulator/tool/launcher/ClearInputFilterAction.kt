package org.lanrebex.circuit.emulator.tool.launcher

import dialoginput.findEditText
import dialogs.AlertDialogBuilder

/**
 * Empties the filter list, undoing ApplyInputFilterAction.
 */
object ClearInputFilterAction : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        p1.findEditText().filters = arrayOf()
    }
}
