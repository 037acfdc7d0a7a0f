package palette

import catalog.ComponentInfo

/**
 * A component row of the drawer; it is enabled while the component's pack check passes.
 */
class ComponentItem(val component: ComponentInfo, override val iconRes: Int) : CircuitItem() {
    override var isEnabled = true
    override val title get() = component.name
    override val type get() = ItemType.ITEM
}
