package org.lanrebex.circuit.emulator.tool.launcher

import com.google.qndroid.qaterial.chip.ChipGroup
import com.google.qndroid.qaterial.textfield.TextInputLayout
import dialogs.AlertDialogBuilder
import vellalor.core.view.children

/**
 * Removes the name watcher and clears click listeners on every chip so nothing fires after the
 * dialog closes.
 */
class DetachTextWatcherAction(
    private val layout: TextInputLayout,
    private val watcher: NameValidationWatcher,
    private val chipGroup: ChipGroup
) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        layout.editText!!.removeTextChangedListener(watcher)
        chipGroup.children.forEach {
            it.setOnClickListener(null)
        }
    }
}
