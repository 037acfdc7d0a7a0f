/*
 * Confirm handler for a text label dialog: it copies the typed text into the TextLabel, pushes the
 * label to the activity's view model and logs an analytics event.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import attribute.TextLabel
import com.afollestad.materialdialogs.input.getInputField as findEditText
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class ApproveTextEditListener(
    private val textComp: TextLabel,
    private val dialog: AlertDialogBuilder,
    private val activity: LauncherActivity
) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(p1: AlertDialogBuilder) {
        // The text comes from the constructor's dialog, not from p1, and is stored unchanged,
        // including an empty string.
        val text = dialog.findEditText().text.toString()
        textComp.text = text
        activity.viewModel.updateAttribute(textComp)
        activity.analytics.logEvent("approve_component_text_edit_value_view")
    }
}
