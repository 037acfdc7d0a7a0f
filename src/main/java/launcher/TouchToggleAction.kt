package launcher

import app.circuit.ui.ElementAction
import touch.TouchType
import touch.Touchable

/**
 * The press button: presses (TOUCH_DOWN) or releases (TOUCH_UP) the selected momentary switch;
 * the engine analyses the circuit again, as after a property edit.
 */
class TouchToggleAction(private val viewModel: LauncherViewModel, private val type: TouchType) : () -> Unit {
    override fun invoke() {
        val element = (viewModel.selection as? ElementAction)?.element
        if (element is Touchable) {
            element.toggle(type)
            viewModel.circuitScreen?.simulation?.engine?.needsAnalyze = true
        }
    }
}
