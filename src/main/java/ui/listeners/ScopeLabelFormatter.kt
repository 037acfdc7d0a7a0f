package ui.listeners

import android.content.Context
import com.google.android.material.slider.LabelFormatter
import org.lanrebex.circuit.emulator.tool.R

/** The label of the line-size slider of the scope settings: its stops 25, 50 and 75 are the sizes. */
class ScopeLabelFormatter(val context: Context) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = context.getString(
        when {
            value < 37.5f -> R.string.editor_scope_line_small
            value < 62.5f -> R.string.editor_scope_line_medium
            else -> R.string.editor_scope_line_big
        }
    )
}
