/*
 * Handles clicks on the editor's action buttons, choosing the branch by the index fixed at
 * construction: 0 opens a component search dialog, 1 undoes, 2 rotates, 3 handles the scope button
 * and every other index deletes the selection. Each branch logs its own analytics event. All
 * branches except the search branch turn the click into action objects handed to the activity's
 * view model. The search branch builds a second adapter over the component list's entries,
 * attaches tap handling, a text watcher and a dismiss callback to it, and then shows the dialog.
 */
package launcher

import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputLayout
import com.yanme.electricbyroadin.R
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBox
import com.afollestad.materialdialogs.WhichButton
import ui.listeners.RemoveTextWatcherAction as SearchDismissCallback
import ui.listeners.CircuitSearchWatcher as SearchTextWatcher
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as SmoothInterpolator
import circuit.ui.ItemClickCallback
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.actions.getActionButton
import circuit.ui.CircuitComponentAdapter as CircuitComponentsAdapter
import circuit.ui.TapItemTouchListener
import palette.CircuitItem
import com.afollestad.materialdialogs.callbacks.onDismiss
import org.lanrebex.circuit.emulator.tool.launcher.ComponentLaunchHandler
import app.circuit.ui.ElementAction as SelectedComponentItem

/**
 * Click listener for editor buttons.
 *
 * @property activity Activity containing views.
 * @property actionId Index of the action button.
 */
class EditorClickListener(
    private val activity: LauncherActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.analytics.logEvent("click_search_component_button")
                // The cast fails if the components list holds any other adapter type. Its items
                // and showHidden flag seed the search adapter, so the search grid starts from the
                // same items and the same setting.
                val adapter = activity.binding.componentsList.adapter as CircuitComponentsAdapter
                val items = adapter.items
                val compact = adapter.showHidden
                val listener = ComponentLaunchHandler(activity)
                val dialog = AlertDialogBox(activity)
                dialog.customView(
                    R.layout.dialog_search_component,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false,
                    dialogWrapContent = false
                )
                // getCustomView works only after the customView call above has run, and the !!
                // throws if the layout has no view with this recycler id.
                val recycler = dialog.getCustomView()
                    .findViewById<RecyclerView>(R.id.dialog_search_component_recycler)!!
                // Only entries of type ITEM are copied in, so an entry with any other itemType
                // never appears in the search grid.
                val searchAdapter = CircuitComponentsAdapter(
                    dialog.context,
                    items.filter { it.itemType == CircuitItem.ItemType.ITEM },
                    compact
                )
                // Taps are routed through ItemClickCallback, which receives the search adapter,
                // the launch handler and the dialog itself.
                recycler.addOnItemTouchListener(
                    TapItemTouchListener(
                        dialog.context,
                        ItemClickCallback(searchAdapter, listener, dialog)
                    )
                )
                recycler.adapter = searchAdapter
                recycler.layoutManager = GridLayoutManager(dialog.context, 4)
                val layout = dialog.getCustomView()
                    .findViewById<TextInputLayout>(R.id.dialog_search_component_text)!!
                val watcher = SearchTextWatcher(searchAdapter)
                // Every text change in the input field reaches the watcher that holds the search
                // adapter.
                layout.editText!!.addTextChangedListener(watcher)
                dialog.negativeButton(R.string.dialog_cancel)
                // On dismiss, the callback receives both the layout and the watcher attached
                // above.
                dialog.onDismiss(SearchDismissCallback(layout, watcher))
                dialog.getActionButton(WhichButton.NEGATIVE)
                    .updateTextColor(ContextCompat.getColor(dialog.context, R.color.colorError))
                dialog.show()
            }
            1 -> {
                val viewModel = activity.viewModel
                // When history yields no entry, nothing is submitted, but the click is still
                // logged.
                val entry = viewModel.history.pollLast()
                if (entry != null) {
                    // The entry is submitted to run before the selection update built from the
                    // same entry is scheduled.
                    viewModel.submit(RunActionLambda(entry))
                    viewModel.schedule(UndoSelectionAction(viewModel, entry))
                }
                activity.analytics.logEvent("click_undo_button")
            }
            2 -> {
                // The scope icon turns along with the button's icon only while visible. Both turn
                // -90 degrees over 200 ms.
                if (activity.contentView.frameContainer10.visibility == View.VISIBLE) {
                    activity.contentView
                        .imageView4
                        .animate()
                        .rotationBy(-90F)
                        .setDuration(200L)
                        .setInterpolator(SmoothInterpolator())
                        .start()
                }
                (view as ViewGroup).getChildAt(0).animate()
                    .rotationBy(-90F)
                    .setDuration(200L)
                    .setInterpolator(SmoothInterpolator())
                    .start()
                val viewModel = activity.viewModel
                viewModel.submit(RotateComponentAction(viewModel))
                activity.analytics.logEvent("click_rotate_button")
            }
            3 -> {
                val viewModel = activity.viewModel
                val selection = viewModel.selection
                // Only a single selected element is acted on. One under observe gets
                // ClearSelectionAction and any other gets ClearSelectedItemAction, while a group
                // or an empty selection only logs the click.
                if (selection is SelectedComponentItem) {
                    viewModel.submit(
                        if (selection.element.isUnderObserve()) ClearSelectionAction(viewModel)
                        else ClearSelectedItemAction(viewModel)
                    )
                }
                activity.analytics.logEvent("click_scope_button")
            }
            else -> {
                // Any actionId outside 0 to 3, including negative values, lands here.
                activity.analytics.logEvent("click_delete_button")
                val viewModel = activity.viewModel
                viewModel.submit(RemoveSelectionAction(viewModel))
            }
        }
    }
}

/**
 * Private alias of type, used only by the ITEM filter in the search branch.
 */
private val CircuitItem.itemType get() = type
