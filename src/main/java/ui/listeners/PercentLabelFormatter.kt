package ui.listeners

import com.google.android.material.slider.LabelFormatter

/**
 * The label of the opacity slider of the scope settings: the value as a whole percentage (R8 had
 * merged it into app.semantics.GeometryUtils).
 */
class PercentLabelFormatter : LabelFormatter {
    // The cast truncates toward zero: 42.9 gives "42 %".
    override fun getFormattedValue(value: Float): String = value.toInt().toString() + " %"
}
