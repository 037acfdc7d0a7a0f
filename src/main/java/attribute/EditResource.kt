package attribute

import android.content.Context

/**
 * An entry of a component's property list: the label of its edit action and the attribute it
 * edits. A selected entry is highlighted in the list.
 */
open class EditResource(val textRes: Int, val attribute: LabelAttribute, val isSelected: Boolean) {
    open fun getText(context: Context): String = context.getString(textRes)
}
