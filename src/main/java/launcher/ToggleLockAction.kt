/*
 * Flips the lock on whatever the screen's touch provider has selected. It returns without change
 * when no screen is attached and ignores any other kind of selection.
 */
package launcher

import kotlin.jvm.internal.Lambda
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel
import app.circuit.ui.ElementListAction as MultiselectionItem
import app.circuit.ui.ElementAction as SelectedComponentItem

class ToggleLockAction(
    private val viewModel: LauncherViewModel
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val screen = viewModel.circuitScreen?.screen ?: return
        when (val current = screen.touchProvider.selectedItem) {
            is SelectedComponentItem -> {
                val element = current.element
                element.setLocked(!element.isLocked())
            }
            is MultiselectionItem -> {
                // Wires are skipped; the rest is locked unless all of it is locked already
                val elements = current.elements
                    .filter { it.model.javaClass != WireModel::class.java }
                // With two non-wire elements of which one is locked, should is true and both lock;
                // with both locked, both unlock; an empty list changes nothing.
                val should = !elements.all { it.isLocked() }
                elements.forEach { it.setLocked(should) }
            }
        }
    }
}
