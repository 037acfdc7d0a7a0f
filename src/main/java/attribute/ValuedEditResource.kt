package attribute

import android.content.Context

/**
 * A property-list entry whose label takes a value, such as the bit number or the placeholder text.
 */
class ValuedEditResource(textRes: Int, val value: Any, attribute: LabelAttribute, selected: Boolean) :
    EditResource(textRes, attribute, selected) {
    override fun getText(context: Context): String = context.getString(textRes, value)
}
