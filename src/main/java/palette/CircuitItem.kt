package palette

/**
 * A row of the component drawer: a section header or a component. A disabled row is a component
 * of a pack that is not owned; it is listed only while hidden rows are shown.
 */
abstract class CircuitItem {
    abstract val title: String
    abstract val type: ItemType
    abstract val iconRes: Int
    abstract val isEnabled: Boolean

    /** HEADER must stay first: the drawer's adapter uses the ordinal as its view type. */
    enum class ItemType { HEADER, ITEM }
}
