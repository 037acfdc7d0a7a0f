package launcher

import circuit.ui.CircuitComponentAdapter
import circuit.ui.TapItemTouchListener
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity
import palette.CircuitItem
import palette.ComponentItem

/**
 * A tap on a row of the component drawer (kind 9, the drawer's adapter and the editor). R8 had
 * merged this listener into app.shared.MultiCallback, with Firebase's callbacks.
 */
class DrawerItemTapListener(
        val first: Any,
        val kind: Int,
        val second: Any
) : TapItemTouchListener.OnItemTapListener {

    override fun onItemTapped(position: Int) {
        val adapter = first as CircuitComponentAdapter
        val launcher = second as LauncherActivity
        val type = adapter.getItemViewType(position)
        val header = CircuitItem.ItemType.HEADER

        // Only item type 1 reacts to clicks; other types, including headers, are ignored.
        when (type) {
            1 -> {
                val stat = adapter.visibleItems[position] as CircuitItem
                val helper = (stat as ComponentItem).isEnabled
                val target = stat.component

                // A component of an owned pack is added; another one goes through the pack
                // check by class and name.
                if (helper) {
                    val p = launcher.viewModel
                    p.closeComponent(target.componentClass)
                } else {
                    val p = launcher.viewModel
                    p.openComponent(target.componentClass, target.name)
                }
            }
        }
    }
}
