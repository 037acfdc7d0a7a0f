package org.lanrebex.circuit.emulator.tool.widget.filters

import android.text.InputFilter
import android.text.Spanned
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputLayout
import display.NameValidation

/**
 * Watches the characters typed into a name dialog: a name may hold only letters, digits and spaces.
 * Any other character puts the dialog in the CHARACTER state (its message, positive button off).
 */
class CharacterInputFilter(private val dialog: MaterialDialog) : InputFilter {
    var state: NameValidation = NameValidation.OK

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        state = if (result.all { it == ' ' || it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }) NameValidation.OK else NameValidation.CHARACTER
        if (state != NameValidation.OK) {
            dialog.getInputLayout().error = dialog.context.getString(state.messageId)
            dialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
        }
        return null
    }
}
