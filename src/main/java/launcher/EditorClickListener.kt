package launcher

import android.view.View
import b9.customView
import b9.getCustomView
import com.google.android.material.textfield.TextInputLayout
import com.yanme.electricbyroadin.R
import d3.ContextResources
import g6.AlertDialogBox
import ui.listeners.SearchDismissCallback
import ui.listeners.SearchTextWatcher
import m4.SmoothInterpolator
import m8.ItemClickCallback
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import s4.getActionButton
import circuit.ui.CircuitComponentsAdapter
import circuit.ui.TapItemTouchListener
import te.CircuitItem
import w7.onDismiss
import app.circuit.ui.SelectedComponentItem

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
    /**
     * actionId 0 searches components, 1 undoes, 2 rotates, 3 toggles observation, and any other
     * value deletes the selection.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.analytics.track("click_search_component_button")
                val adapter = activity.binding.componentsRecycler.adapter as CircuitComponentsAdapter
                val items = adapter.allItems
                val compact = adapter.compact
                val listener = LauncherActivity.ComponentPickedListener(activity)
                val dialog = AlertDialogBox(activity)
                dialog.customView(
                    R.layout.dialog_search_component,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false,
                    wrapContent = false
                )
                val recycler = dialog.getCustomView()
                    .findViewById<RecyclerView>(R.id.dialog_search_component_recycler)
                // The search grid keeps only ITEM entries from the full list and reuses the
                // compact setting of the main adapter.
                val searchAdapter = CircuitComponentsAdapter(
                    dialog.context,
                    items.filter { it.itemType == CircuitItem.ItemType.ITEM },
                    compact
                )
                recycler.addOnItemTouchListener(
                    TapItemTouchListener(
                        dialog.context,
                        ItemClickCallback(searchAdapter, listener, dialog, 3)
                    )
                )
                recycler.adapter = searchAdapter
                // Results are laid out four per row.
                recycler.layoutManager = GridLayoutManager(dialog.context, 4)
                val layout = dialog.getCustomView()
                    .findViewById<TextInputLayout>(R.id.dialog_search_component_text)
                val watcher = SearchTextWatcher(searchAdapter)
                // Throws if the layout holds no EditText.
                layout.editText!!.addTextChangedListener(watcher)
                dialog.negativeButton(R.string.dialog_cancel)
                // The dismiss callback gets the same layout and watcher registered above.
                dialog.onDismiss(SearchDismissCallback(layout, watcher))
                dialog.getActionButton(2)
                    .updateTextColor(ContextResources.Colors.getColor(dialog.context, R.color.colorError))
                dialog.show()
            }
            1 -> {
                val viewModel = activity.viewModel
                // pollLast removes the newest entry and returns null on empty history, in which
                // case nothing is undone.
                val entry = viewModel.history.pollLast()
                if (entry != null) {
                    viewModel.submit(UndoAction(entry))
                    // The undo is submitted, and restoring the selection is scheduled as a
                    // separate step.
                    viewModel.schedule(UndoSelectionAction(viewModel, entry))
                }
                activity.analytics.track("click_undo_button")
            }
            2 -> {
                // The scope view turns along with the button only while visible. Both turn -90
                // degrees over 200 ms.
                if (activity.content.scope.visibility == View.VISIBLE) {
                    activity.content
                        .scope
                        .animate()
                        .rotationBy(-90F)
                        .setDuration(200L)
                        .setInterpolator(SmoothInterpolator())
                        .start()
                }
                view.animate()
                    .rotationBy(-90F)
                    .setDuration(200L)
                    .setInterpolator(SmoothInterpolator())
                    .start()
                val viewModel = activity.viewModel
                viewModel.submit(RotateComponentAction(viewModel))
                activity.analytics.track("click_rotate_button")
            }
            3 -> {
                val viewModel = activity.viewModel
                val selection = viewModel.selection
                if (selection is SelectedComponentItem) {
                    // The current observation state decides the direction of the toggle.
                    viewModel.submit(
                        if (selection.element.isUnderObserve()) UnobserveComponentAction(viewModel)
                        else ObserveComponentAction(viewModel)
                    )
                }
                activity.analytics.track("click_scope_button")
            }
            else -> {
                activity.analytics.track("click_delete_button")
                val viewModel = activity.viewModel
                viewModel.submit(RemoveSelectionAction(viewModel))
            }
        }
    }
}
