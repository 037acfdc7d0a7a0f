/*
 * Color choice handler that stores the chosen integer in the ColorComponent as a Double and pushes
 * the component to the view model.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import attribute.ColorComponent
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class SetIntValueListener(private val component: ColorComponent, private val activity: LauncherActivity) : Function2<AlertDialogBuilder, Int, Unit> {

    override fun invoke(p1: AlertDialogBuilder, p2: Int) {
        // Every Int fits exactly in a Double, so no precision is lost here.
        component.value = p2.toDouble()
        activity.viewModel.updateAttribute(component)
    }
}
