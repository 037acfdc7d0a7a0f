package palette

/**
 * The header of a drawer section.
 */
class ComponentHeader(override val title: String) : CircuitItem() {
    override val type get() = ItemType.HEADER
    override val iconRes get() = 0
    override val isEnabled get() = true
}
