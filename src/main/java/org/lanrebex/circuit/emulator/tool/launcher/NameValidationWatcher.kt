/*
 * TextWatcher that checks the name again on every change, showing an error on the TextInputLayout
 * and turning the dialog's positive button on or off. Only onTextChanged does any work; the other
 * two callbacks are empty.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import android.text.Editable
import android.text.TextWatcher
import app.display.NameValidator
import com.google.android.material.textfield.TextInputLayout
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import org.lanrebex.circuit.emulator.tool.R

class NameValidationWatcher(private val layout: TextInputLayout, private val dialog: AlertDialogBuilder) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A new NameValidator is built for each change, and hasError is read only after validate()
        // has run.
        val validator = NameValidator(s.toString())
        validator.validate()
        // An empty name or one the validator flags shows the error and blocks confirming
        val disable = (validator.hasError || s.length == 0)
        // A null error clears any error shown before.
        val error = if (disable) dialog.context.getString(R.string.kr) else null
        layout.setError(error)
        // Example: deleting the last character makes the length 0, which shows the error and
        // disables the button; typing text that passes validation enables it again.
        dialog.setActionButtonEnabled(WhichButton.POSITIVE, !disable)
    }
}
