/*
 * Confirm handler for a name edit dialog: it copies the typed text into the NameComponent, pushes
 * the component to the activity's view model and logs an analytics event.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import attribute.NameComponent
import com.afollestad.materialdialogs.input.getInputField as findEditText
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class ApproveNameEditListener(
    private val nameComp: NameComponent,
    private val dialog: AlertDialogBuilder,
    private val activity: LauncherActivity
) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(p1: AlertDialogBuilder) {
        // The text comes from the dialog passed to the constructor, not from the callback argument
        // p1, and is stored unchanged, even if empty.
        val text = dialog.findEditText().text.toString()
        nameComp.name = text
        activity.viewModel.updateAttribute(nameComp)
        activity.analytics.logEvent("approve_component_name_edit_value_view")
    }
}
