package palette

/**
 * The component palette's entries: section headers and the parts under them (helpers.DialogUtils.
 * buildComponentList).
 */
data class ComponentHeader(val title: String)

/** A part of the palette: the model class it places, and its display name. */
data class ComponentType(val modelClass: Class<*>, val name: String)

/** A palette row: the part and its icon. */
data class ComponentItem(val type: ComponentType, val iconRes: Int)
