/*
 * Runs the workspace screen: a list of workspace items shown through WorkspaceListAdapter, a
 * button to create a new item, an options menu, confirmation and name dialogs, snackbars and share
 * intents. A Koin-injected UserWorkspacePresenter does the work; it is attached when the view
 * joins a window and detached when it leaves, so calls routed through presenter.view reach this
 * view only in between. User actions from the adapter and the menu go to the presenter, often
 * after a dialog whose positive button makes the presenter call. The presenter answers through the
 * WorkspaceView methods here. Moves and removals edit the adapter's item list directly and then
 * offer a change object to the adapter's changeQueue.
 */
package workspace

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import analytics.Analytics
import display.NameValidation as NameCheckResult
import app.workspace.WorkspaceListAdapter
import changes.ItemRemoval
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.google.android.material.snackbar.Snackbar
import com.scaffcommon.boot.ScaffApplication
import com.yanme.electricbyroadin.R
import com.yanme.electricbyroadin.databinding.ViewUserWorkspaceBinding
import java.io.File
import workspace.WorkspaceItem
import org.lanrebex.circuit.emulator.tool.widget.filters.CharacterInputFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.core.view.MenuProvider as PageLifecycle
import androidx.core.content.ContextCompat
import ui.listeners.ViewVisibilityListener
import util.PathUtils

/**
 * Serves as the adapter's listener, the presenter's view and a menu provider at once, so the
 * presenter, the list rows and the host menu all call into the same instance.
 */
class UserWorkspaceView(context: Context) : FrameLayout(context, null, 0),
        WorkspaceListAdapter.WorkspaceListener,
        WorkspaceView,
        KoinComponent,
        PageLifecycle {
    /**
     * Resolved lazily by Koin on first use, so the first presenter access needs the Koin graph to
     * be set up.
     */
    private val presenter: UserWorkspacePresenter by inject()

    private val analytics: Analytics by inject()

    private lateinit var binding: ViewUserWorkspaceBinding
    /**
     * Watches list scrolling to toggle the new-item button; notifyHidden resets it.
     */
    private lateinit var visibilityListener: ViewVisibilityListener
    private lateinit var adapter: WorkspaceListAdapter

    /**
     * The binding must be inflated first, because the listener, the adapter wiring and the click
     * handler all read views from it.
     */
    init {
        binding = ViewUserWorkspaceBinding.inflate(LayoutInflater.from(context), this, true)
        binding.userWorkspaceNew.also {
            visibilityListener = ViewVisibilityListener(it)
        }

        adapter = WorkspaceListAdapter(context, false)
        adapter.listener = this
        binding.workspaceList.adapter = adapter
        // Set because the list's size is not expected to change with its item content.
        binding.workspaceList.setHasFixedSize(true)
        binding.workspaceList.addOnScrollListener(visibilityListener)

        // The drag and swipe manager gets a ScopePointer built on this view.
        adapter.dragSwipeManager.scopePointer = ScopePointer(this)

        binding.userWorkspaceNew.setOnClickListener {
            presenter.createNewItem()
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Inflates the workspace menu.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.user_workspace_menu, menu)
    }

    /**
     * Returns true only for the export and delete-all items; any other id returns false so other
     * menu handlers can take it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.workspace_menu_export -> {
                    presenter.launchExport()
                true
            }
            R.id.workspace_menu_delete_all -> {
                    presenter.launchDeleteAll()
                true
            }
            else -> false
        }
    }

    /**
     * Attaching here and detaching below limits presenter callbacks to the time the view is in a
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Hides the progress bar first so a load still running at detach does not leave it visible
        // when the view is shown again.
        binding.workspaceProgress.visibility = View.GONE

        presenter.detach()
    }

    override fun scrollToPosition(itemPosition: Int) {
        binding.workspaceList.scrollToPosition(itemPosition)
    }

    override fun handleIntent(intent: Intent?) {
        presenter.handleIntent(intent)
    }

    /**
     * These handlers go through presenter.view with a safe call, so nothing happens while no view
     * is attached.
     */
    override fun onOpen(item: WorkspaceItem) {
        presenter.view?.openPicker(item, false)

    }

    override fun onRename(item: WorkspaceItem) {
        analytics.logEvent("click_item_edit_button")
            presenter.view?.showRenameDialog(item)
    }

    override fun onShare(item: WorkspaceItem) {
        analytics.logEvent("click_item_share_button")
        presenter.view?.confirmShare(item)
    }

    /**
     * Builds a proposed name for the copy and opens the copy dialog with it prefilled.
     */
    override fun onDuplicate(item: WorkspaceItem) {
        analytics.logEvent("click_item_copy_button")
        var index = 1
        var name = ""
        // Load the list of items.
        val files = File(presenter.context.filesDir, "workspace").list()
            ?: // Directory doesn't exist yet.

            return



        // Collect the names that already start with the work item prefix
        val nameMap = files.fold(mutableListOf<String>()) { carbon, string ->
            if (string.startsWith(ScaffApplication.getWorkItemName()))
                // Only entries whose names start with the work item name are kept for the index
                // search.
                carbon.add(string)
            carbon
        }
        val prefix = ScaffApplication.getWorkItemName()

        // The start index comes from the names found; the loop below raises it until validateName
        // accepts the result. For example, if the start is 3 and prefix plus 3 is rejected, prefix
        // plus 4 is tried next. The loop ends only once a name passes.
        index = UserWorkspacePresenter.nextItemIndex(nameMap)

        // Increase the suffix until the name is accepted.
        while (true) {
            name = prefix + index
            if (presenter.validateName(item, name) == NameCheckResult.OK) {
                break
            }
            index += 1
        }

        presenter.view?.showCopyDialog(item, name)
    }

    override fun onDelete(item: WorkspaceItem) {
        analytics.logEvent("click_item_delete_button")
        presenter.view?.confirmDeleteItem(item)
    }

    /**
     * Shows a long snackbar on the list with slide animation; the text colour changes only if the
     * snackbar's text view is found.
     */
    fun showSnackbar(message: String) {
        Snackbar.make(binding.workspaceList, message, Snackbar.LENGTH_LONG).let {
            val contentLay = it.view
                val mTv =
                        contentLay.findViewById<TextView>(com.pridelor.common.R.id.snackbar_text)
                it.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
            mTv?.setTextColor(ContextCompat.getColor(context, com.pridelor.common.R.color.colorAccent))
                it.show()
        }

    }

    override fun showSnackbar(messageId: Int) {
        val message = context.getString(messageId)
        showSnackbar(message)
    }

    /**
     * Moves the dragged entry and shifts the ones in between. With [A, B, C, D], moving 1 to 3
     * removes B to get [A, C, D], then inserts it at 3 to get [A, C, D, B]. One move notice keeps
     * the dragged row bound.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val change = PathUtils()
        // The entry is moved and the entries between shift, so a single move notification
        // keeps the dragged view bound.
        adapter.items.add(toPosition, adapter.items.removeAt(fromPosition))
        adapter.notifyItemMoved(fromPosition, toPosition)

        adapter.changeQueue.offer(change)
    }

    override fun openPicker(item: WorkspaceItem, openSelectedForm: Boolean) {
        // Items open only when the context is an Activity; any other context ignores the request.
        if (context is Activity) {
            PathUtils.openItem(
                    context as Activity, item, openSelectedForm, 54786
            )
        }
    }

    /**
     * The delete-all dialog does nothing until its positive button is pressed, which then calls
     * presenter.deleteAll.
     */
    override fun confirmDeleteAll() {
        // Set up dialog
        val builder = MaterialDialog(context)

        builder.title(R.string.user_workspace_delete_all)
        builder.message(text = builder.context.getString(R.string.user_workspace_delete_all_question))

        builder.positiveButton(text = builder.context.getString(R.string.dialog_yes)) {
            presenter.deleteAll()
        }
        builder.negativeButton(text = builder.context.getString(R.string.dialog_cancel))

        builder.cornerRadius(6f)
        builder.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorApprove))
        builder.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorError))
        builder.show()
    }

    override fun confirmDeleteItem(item: WorkspaceItem) {
        // Set up dialog
        val builder = MaterialDialog(context)

        builder.title(R.string.user_workspace_circuit_delete_title)
        // The message string is formatted with the item's name.
        builder.message(text = builder.context.getString(R.string.user_workspace_circuit_delete_message, item.name))

        builder.positiveButton(text = builder.context.getString(R.string.dialog_yes)) {
            presenter.deleteItem(item)
        }
        builder.negativeButton(text = builder.context.getString(R.string.dialog_no))

        builder.cornerRadius(6f)
        builder.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorApprove))
        builder.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorError))
        builder.show()
    }

    override fun confirmShare(item: WorkspaceItem) {
        // Set up dialog
        val builder = MaterialDialog(context)

        builder.title(R.string.user_workspace_circuit_share_title)
        builder.message(text = builder.context.getString(R.string.user_workspace_circuit_share_question, item.name))

        builder.positiveButton(text = builder.context.getString(R.string.dialog_share)) {
            presenter.shareItem(item)
        }
        builder.negativeButton(text = builder.context.getString(R.string.dialog_cancel))

        builder.cornerRadius(6f)
        builder.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorApprove))
        builder.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorError))
        builder.show()
    }

    /**
     * Sends the URL as plain text through a system chooser, so the user picks the app that
     * receives it.
     */
    override fun shareCircuitUrl(circuitUrl: String) {

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.user_workspace_circuit_share_message))
        intent.putExtra(Intent.EXTRA_TEXT, circuitUrl)

        context.startActivity(Intent.createChooser(intent, context.getString(R.string.user_workspace_circuit_share_title)))

    }

    /**
     * Reloading is handed to the presenter, which pushes the fresh list back through setItems.
     */
    override fun reloadItems() {
        presenter.refresh()
    }

    override fun shareExportedFile(sendUrl: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.user_workspace_export_message))
        intent.putExtra(Intent.EXTRA_TEXT, sendUrl)

        context.startActivity(Intent.createChooser(intent, context.getString(R.string.user_workspace_export_title)))
    }

    override fun confirmExport() {
        // Set up dialog
        val builder = MaterialDialog(context)

        builder.title(R.string.user_workspace_export_title)
        builder.message(text = builder.context.getString(R.string.user_workspace_export_question))

        builder.positiveButton(text = builder.context.getString(R.string.dialog_export)) {
            presenter.exportAll()
        }
        builder.negativeButton(text = builder.context.getString(R.string.dialog_cancel))

        builder.cornerRadius(6f)
        builder.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorApprove))
        builder.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorError))
        builder.show()
    }

    /**
     * The copy dialog is prefilled with the name from onDuplicate; the positive button copies
     * under the trimmed text in the field when it is clicked, not the prefill.
     */
    override fun showCopyDialog(item: WorkspaceItem, newName: String) {
        // Set up dialog
        val builder = MaterialDialog(context)
        builder.title(R.string.user_workspace_circuit_copy_title)

        builder.positiveButton(text = builder.context.getString(R.string.dialog_copy)) {
            presenter.copyItem(item, builder.getInputField().text.trim().toString())
        }
        builder.negativeButton(text = builder.context.getString(R.string.dialog_cancel))
        builder.cornerRadius(6f)

        // With waitForPositiveButton false, the callback runs on each text change, so validation
        // and the button state follow every edit.
        builder.input(prefill = newName, waitForPositiveButton = false) { dialog, name ->
            validateNameInput(builder, name, item, dialog)
        }

        // Installs the character filter just before showing. validateNameInput reads it as the
        // last filter, so it must be in place before text changes are checked.
        builder.onPreShow {
            it.getInputField().filters = arrayOf(CharacterInputFilter(it))
        }

        // Clears the filters on dismiss so the filter is not kept with the input field.
        builder.onDismiss {
            it.getInputField().filters = arrayOf<InputFilter>()
        }

        builder.getInputLayout().setBoxBackgroundColorResource(R.color.colorPrimaryLight)

        builder.getInputField().setTextColor(ContextCompat.getColor(builder.context, com.pridelor.common.R.color.colorAccent))

        builder.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorApprove))
        builder.show()
    }

    /**
     * Works like the copy dialog but is prefilled with the item's current name and saves through
     * saveNewItemName.
     */
    override fun showRenameDialog(item: WorkspaceItem) {
        // Set up dialog
        val builder = MaterialDialog(context)
        builder.title(R.string.user_workspace_circuit_name_title)

        builder.positiveButton(text = builder.context.getString(R.string.dialog_save)) {
            // Launch the save
            presenter.saveNewItemName(item, builder.getInputField().text.trim().toString())
        }

        builder.negativeButton(text = builder.context.getString(R.string.dialog_cancel))

        builder.cornerRadius(6f)

        builder.input(prefill = item.name, waitForPositiveButton = false) { dialog, name ->
            validateNameInput(builder, name, item, dialog)
        }

        builder.onPreShow {
            it.getInputField().filters = arrayOf(CharacterInputFilter(it))
        }

        builder.onDismiss {
            it.getInputField().filters = arrayOf<InputFilter>()
        }

        builder.getInputLayout().setBoxBackgroundColorResource(R.color.colorPrimaryLight)

        builder.getInputField().setTextColor(ContextCompat.getColor(builder.context, com.pridelor.common.R.color.colorAccent))

        builder.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(builder.context, R.color.colorApprove))
        builder.show()
    }

    /**
     * Validates the name typed into the dialog. An invalid name shows an error and
     * disables the positive button; a valid one clears the error and enables it.
     */
    private fun validateNameInput(
        dialog: MaterialDialog,
        name: CharSequence,
        item: WorkspaceItem,
        callbackDialog: MaterialDialog
    ) {
        with(dialog.getInputField()) {
            // The name is checked only when the character filter reports OK; otherwise the
            // existing error text and button state stay as they are. The cast expects the last
            // filter to be the CharacterInputFilter set in onPreShow.
            if ((filters.last() as CharacterInputFilter).state == NameCheckResult.OK) {
                // The name is trimmed before checking, matching the trimmed text the positive
                // buttons pass on.
                when (val result = presenter.validateName(item, name.toString().trim())) {
                    NameCheckResult.OK -> {
                        dialog.getInputLayout().error = null
                        callbackDialog.setActionButtonEnabled(WhichButton.POSITIVE, true)
                    }
                    else -> {
                        // Any result other than OK shows that result's message and keeps the
                        // positive button disabled until a later edit passes.
                        dialog.getInputLayout().error =
                                dialog.context.getString(result.messageId)
                        callbackDialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
                    }
                }
            }
        }
    }

    override fun showProgress() {
        binding.workspaceProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.workspaceProgress.visibility = View.GONE
    }

    override fun showMessageRes(messageId: Int) {
        val message = context.getString(messageId)
        showSnackbar(message)
    }

    /**
     * Resetting the listener puts the new-item button back in its starting state after the screen
     * is hidden.
     */
    override fun notifyHidden() {
        visibilityListener.reset()
    }

    override fun replaceItem(workspaceItem: WorkspaceItem, position: Int) {
        // Positions at or beyond the current size are ignored, so a stale index from the presenter
        // leaves the list unchanged.
        if (position < adapter.items.size) {
            adapter.items[position] = workspaceItem
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Removes the entry at the position and queues an ItemRemoval recording the removed item and
     * its position.
     */
    override fun remove(position: Int) {
        val change = ItemRemoval()
        change.position = position
        change.shifted = false
        adapter.items.removeAt(position)?.let {
            change.item = it
            // With shifted set to false above, the removal is reported at the given position
            // itself.
            adapter.notifyItemRemoved(change.position + (if (change.shifted) 1 else 0))
        }
        // The change is offered to the queue after the removal notice.
        adapter.changeQueue.offer(change)

    }

    /**
     * Replaces the whole list through the adapter's own update method.
     */
    override fun setItems(items: List<WorkspaceItem>) {
        adapter.updateItems(items)

    }

    /**
     * A tap on a row asks the presenter to refresh that item, not to open it; opening goes through
     * onOpen.
     */
    override fun onItemClicked(item: WorkspaceItem) {
        presenter.launchItemRefresh(item)

    }

}
