/*
 * Handles clicks on the toolbar buttons by the index fixed at construction: 0 toggles the
 * simulation, 1 resets it, 2 flips, 3 opens an editor for the selected element's attributes and
 * every other index copies the selection. Most branches hand an action object to the activity's
 * view model, and each branch logs its own analytics event. The edit branch picks an editor from
 * the types of the edit resources that ComponentEditFactory builds.
 */
package launcher

import app.edit.ComponentEditFactory
import android.view.View
import attribute.ColorComponent
import attribute.DirectEditAttribute as ComponentMarker
import attribute.ExpressionAttribute
import attribute.NameComponent
import attribute.TextLabel
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as SmoothInterpolator
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity
import app.circuit.ui.ElementAction as SelectedComponentItem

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
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.viewModel.toggleSimulation()
                activity.analytics.logEvent("click_action_button")
            }
            1 -> {
                // The 360 degree spin over 600 ms is only visual and leaves the button's final
                // orientation unchanged.
                view.animate()
                    .rotationBy(360F)
                    .setDuration(600L)
                    .setInterpolator(SmoothInterpolator())
                    .start()
                val viewModel = activity.viewModel
                viewModel.submit(ResetEngineAction(viewModel))
                val simulator = viewModel.circuitScreen
                if (simulator != null) {
                    val screen = simulator.screen
                    // toggleSimulation is called only when the screen is absent or its circuit is
                    // not running, so the reset never toggles a running circuit off. With no
                    // circuitScreen, nothing is toggled.
                    if (screen == null || !screen.circuit.running) {
                        viewModel.toggleSimulation()
                    }
                }
                activity.analytics.logEvent("click_reset_button")
            }
            2 -> {
                // Negating scaleX mirrors the button on each click: 1 becomes -1, then 1 again.
                view.scaleX = view.scaleX * -1
                val viewModel = activity.viewModel
                viewModel.submit(FlipComponentAction(viewModel))
                activity.analytics.logEvent("click_flip_button")
            }
            3 -> {
                val viewModel = activity.viewModel
                val selection = viewModel.selection
                if (selection is SelectedComponentItem) {
                    // Each attribute of the element's model yields one edit resource. An element
                    // with no attributes gives an empty list, which falls to the edit-list branch
                    // below.
                    val entries = selection.element.model.attributes
                        .map { ComponentEditFactory.editResourceFor(it) }
                    // A single editable resource opens its dedicated editor, several open the list
                    if (entries.size == 1) {
                        when (val resource = entries.first().attribute) {
                            is ComponentMarker -> viewModel.view?.showEditList(entries)
                            is TextLabel -> viewModel.view?.setSettings(resource)
                            is ColorComponent -> viewModel.view?.showDetails(resource)
                            is ExpressionAttribute -> viewModel.view?.showExpressionEditor(resource)
                            is NameComponent -> viewModel.view?.setLayout(resource)
                            else -> {
                                // editingAttribute is set only on the generic editor fallback.
                                viewModel.editingAttribute = true
                                viewModel.view?.showComponentModifier(
                                    ComponentEditFactory.rangeFor(entries.first().attribute)
                                )
                            }
                        }
                    } else {
                        viewModel.view?.showEditList(entries)
                    }
                }
                activity.analytics.logEvent("click_edit_button")
            }
            else -> {
                activity.analytics.logEvent("click_copy_button")
                val viewModel = activity.viewModel
                viewModel.submit(CopySelectedModelAction(viewModel))
            }
        }
    }
}
