/*
 * A Runnable that focuses the EditText, then asks the input method service from the dialog's
 * window context to show the soft keyboard implicitly.
 */
package ui.input

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog

class ShowKeyboardTask(
    val editText: EditText,
    val host: MaterialDialog,
) : Runnable {
    override fun run() {
        editText.requestFocus()
        val imm =
            host.windowContext.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
