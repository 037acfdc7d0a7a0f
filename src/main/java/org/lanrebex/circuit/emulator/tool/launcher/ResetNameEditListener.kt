/*
 * Neutral button handler for the name dialog: it sets the NameComponent's name to an empty string,
 * pushes it to the view model and logs an event.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import attribute.NameComponent
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class ResetNameEditListener(private val nameComp: NameComponent, private val activity: LauncherActivity) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(p1: AlertDialogBuilder) {
        nameComp.name = ""
        activity.viewModel.updateAttribute(nameComp)
        activity.analytics.logEvent("neutral_component_name_edit_value_view")
    }
}
