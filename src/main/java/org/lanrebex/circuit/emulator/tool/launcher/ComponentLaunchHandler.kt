/*
 * Palette click handler that adds the clicked item's component class to the view model and reports
 * whether the item was enabled.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import palette.ComponentItem as ComponentListItem

class ComponentLaunchHandler(private val activity: LauncherActivity) : (ComponentListItem) -> Boolean {
    override fun invoke(p1: ComponentListItem): Boolean {
        val info = p1.component
        // Disabled items go through addRestrictedComponent, which also gets the display name, and
        // the handler then returns false.
        if (p1.isEnabled) {
            activity.viewModel.addComponent(info.componentClass)
        } else {
            activity.viewModel.addRestrictedComponent(info.componentClass, info.name)
        }
        return p1.isEnabled
    }
}
