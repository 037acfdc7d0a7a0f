/*
 * Routes clicks from many views through one listener, where kind picks the action and target is
 * the object it acts on. Each branch casts target to the type its kind expects, so a mismatched
 * pair throws ClassCastException on click. Any kind other than 0 to 5 falls to the code-editor
 * branch.
 */
package app.action

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.yanme.electricbyroadin.R
import circuit.ui.CircuitComponentAdapter
import ui.listeners.NumericFieldState
import org.lanrebex.circuit.emulator.tool.import_.ImportActivity
import org.lanrebex.circuit.emulator.tool.util.CodeEditorActivity

class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> (target as SampleState).handleClick()
			1 -> {
				val adapter = (target as CircuitComponentAdapter.HeaderViewHolder).adapter
				// Flips showHidden before updateVisibleItems, so the recomputed list reads the new
				// value.
				adapter.showHidden = !adapter.showHidden
				adapter.updateVisibleItems()
			}
			2 -> (target as Activity).onBackPressed()
			3 -> {
				(target as ImportActivity).let { activity ->
					activity.setResult(Activity.RESULT_CANCELED)
					activity.finish()
				}
			}
			4 -> {
				(target as TextInputLayout).let { inputField ->
					val str = inputField.editText!!.text.toString()
					val idx = inputField.editText!!.selectionStart
					// The chip text is lowercased and spliced in at the cursor; "sin" with the
					// cursor at 3 and chip "ABS()" gives "sinabs()", and the cursor then lands at
					// 7, between the parentheses.
					val res = if (idx == str.length) {
						str + (view as Chip).text.toString().lowercase()
					} else {
						str.substring(0, idx) + (view as Chip).text.toString()
							.lowercase() + str.substring(idx, str.length)
					}
					inputField.editText!!.setText(res)
					// Put the cursor between the parentheses of an inserted "()"
					if (res.endsWith("()")) {
						inputField.editText!!.setSelection(res.length - 1)
					} else if (res.contains("()")) {
						// Takes the first "()" anywhere in the text, which may lie before the
						// inserted chip; "f()+" with chip "X" appended gives "f()+x" and a cursor
						// at 2.
						inputField.editText!!.setSelection(res.indexOf("()") + 1)
					} else {
						inputField.editText!!.setSelection(res.length)
					}
				}
			}

			5 -> {
				(target as NumericFieldState).host.showInfoDialog(
					R.string.launcher_scope_cfg_title,
					R.string.launcher_scope_cfg_line_opacity_pay_message
				)
			}

			else -> {
				(target as CodeEditorActivity).let { activity ->
					val result = Intent()
					// The edited code is returned with RESULT_OK under "extra_out_code" and set
					// before finish so the caller receives it.
					result.putExtra("extra_out_code", activity.binding.codeView.text.toString())
					activity.setResult(Activity.RESULT_OK, result)
					activity.finish()
				}
			}
		}
	}
}
