package launcher

import app.edit.ComponentEditFactory
import android.view.View
import bf.ColorComponent
import bf.ComponentMarker
import bf.ExpressionAttribute
import bf.NameComponent
import bf.TextLabel
import m4.SmoothInterpolator
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity
import app.circuit.ui.SelectedComponentItem

/**
 * Click listener for toolbar buttons.
 *
 * @property activity Activity containing views.
 * @property actionId Index of the action button.
 */
class ToolbarClickListener(
    private val activity: LauncherActivity,
    private val actionId: Int,
) : View.OnClickListener {
    /**
     * actionId 0 toggles simulation, 1 resets, 2 flips, 3 edits, and any other value copies.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.viewModel.toggleSimulation()
                activity.analytics.track("click_action_button")
            }
            1 -> {
                // One full turn over 600 ms.
                view.animate()
                    .rotationBy(360F)
                    .setDuration(600L)
                    .setInterpolator(SmoothInterpolator())
                    .start()
                val viewModel = activity.viewModel
                viewModel.submit(ResetAction(viewModel))
                val simulator = viewModel.simulator
                if (simulator != null) {
                    val screen = simulator.screen
                    // After reset, simulation is toggled only when a simulator exists and it has
                    // no screen or its loop is stopped. A running loop is left untouched.
                    if (screen == null || !screen.loop.isRunning) {
                        viewModel.toggleSimulation()
                    }
                }
                activity.analytics.track("click_reset_button")
            }
            2 -> {
                // Mirrors the button on each click, so two clicks restore it.
                view.scaleX = view.scaleX * -1
                val viewModel = activity.viewModel
                viewModel.submit(FlipComponentAction(viewModel))
                activity.analytics.track("click_flip_button")
            }
            3 -> {
                val viewModel = activity.viewModel
                val selection = viewModel.selection
                if (selection is SelectedComponentItem) {
                    // Nothing opens unless exactly one component is selected, but the click is
                    // still tracked.
                    val entries = selection.element.model.editResources()
                        .map { ComponentEditFactory.createEntry(it) }
                    // A single editable resource opens its dedicated editor, several open the list
                    if (entries.size == 1) {
                        // A ComponentMarker opens the list even when it is the only entry.
                        when (val resource = entries.first().resource) {
                            is ComponentMarker -> viewModel.launcherView?.showEditList(entries)
                            is TextLabel -> viewModel.launcherView?.showTextLabelEditor(resource)
                            is ColorComponent -> viewModel.launcherView?.showColorEditor(resource)
                            is ExpressionAttribute -> viewModel.launcherView?.showExpressionEditor(resource)
                            is NameComponent -> viewModel.launcherView?.showNameEditor(resource)
                            else -> {
                                // pendingEdit is set only on the generic editor fallback.
                                viewModel.pendingEdit = true
                                viewModel.launcherView?.showEditor(
                                    ComponentEditFactory.createEditor(entries.first().resource)
                                )
                            }
                        }
                    } else {
                        viewModel.launcherView?.showEditList(entries)
                    }
                }
                activity.analytics.track("click_edit_button")
            }
            else -> {
                activity.analytics.track("click_copy_button")
                val viewModel = activity.viewModel
                viewModel.submit(CopySelectedModelAction(viewModel))
            }
        }
    }
}
