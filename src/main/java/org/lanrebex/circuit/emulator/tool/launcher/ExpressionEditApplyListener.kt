/*
 * Apply handler for an expression dialog: it dismisses the dialog, copies the layout's text into
 * the ExpressionAttribute, pushes it to the view model and logs an analytics event.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import attribute.ExpressionAttribute
import com.google.android.material.textfield.TextInputLayout
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class ExpressionEditApplyListener(
    private val expression: ExpressionAttribute,
    private val layout: TextInputLayout,
    private val activity: LauncherActivity
) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(p1: AlertDialogBuilder) {
        // The dialog is dismissed before the text is read and stored.
        p1.dismiss()
        // This throws if the layout has no edit field; empty text is stored unchanged.
        val text = layout.editText!!.text.toString()
        expression.text = text
        activity.viewModel.updateAttribute(expression)
        activity.analytics.logEvent("approve_component_expression_edit_value_view")
    }
}
