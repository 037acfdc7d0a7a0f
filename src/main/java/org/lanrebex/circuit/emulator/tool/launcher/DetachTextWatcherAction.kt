/*
 * Dialog callback that undoes AttachTextWatcherAction by removing the watcher from the edit field
 * and clears the click listener on every chip.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import androidx.core.view.children

class DetachTextWatcherAction(
    private val layout: TextInputLayout,
    private val watcher: NameValidationWatcher,
    private val chipGroup: ChipGroup
) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        // Throws if the layout has no edit field, because editText is asserted non-null.
        layout.editText!!.removeTextChangedListener(watcher)
        // Each child of the group gets a null listener, whatever its view type.
        chipGroup.children.forEach {
            it.setOnClickListener(null)
        }
    }
}
