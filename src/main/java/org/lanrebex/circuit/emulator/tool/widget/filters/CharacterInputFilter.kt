package org.lanrebex.circuit.emulator.tool.widget.filters

import android.text.InputFilter
import android.text.Spanned
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import display.NameValidation

/**
 * Watches the characters typed into a name dialog: a name may hold only letters, digits and spaces.
 * Any other character puts the dialog in the CHARACTER state (its message, positive button off).
 */
class CharacterInputFilter(private val dialog: MaterialDialog) : InputFilter {
    var state: NameValidation = NameValidation.OK

    // The dialog's own input check enables the button for any text after this filter ran, so the
    // button is turned off after it, once the new text is in.
    init {
        dialog.getInputField().textChanged { if (state != NameValidation.OK) dialog.setActionButtonEnabled(WhichButton.POSITIVE, false) }
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        state = if (result.all { it == ' ' || it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }) NameValidation.OK else NameValidation.CHARACTER
        if (state != NameValidation.OK) {
            dialog.getInputLayout().error = dialog.context.getString(state.messageId)
        }
        return null
    }
}
