/*
 * Declares what the workspace presenter calls on its page. The calls update the list and scroll
 * it, ask the user to rename, copy, share, export or delete, share links and files, and show
 * progress and messages. It also re-declares the intent handling and item click it inherits from
 * the two page interfaces.
 */
package workspace

import android.content.Intent
import hostpages.IntentAwarePage
import hostpages.IntentResultReceiver

/** What UserWorkspacePresenter and its jobs call on the workspace page. */
interface WorkspaceView : IntentAwarePage, IntentResultReceiver {
    fun scrollToPosition(itemPosition: Int)
    override fun handleIntent(intent: Intent?)
    fun openPicker(item: WorkspaceItem, openSelectedForm: Boolean)
    fun showRenameDialog(item: WorkspaceItem)
    fun showCopyDialog(item: WorkspaceItem, newName: String)
    fun confirmShare(item: WorkspaceItem)
    fun confirmDeleteItem(item: WorkspaceItem)
    fun confirmDeleteAll()
    fun confirmExport()
    fun shareCircuitUrl(circuitUrl: String)
    fun shareExportedFile(sendUrl: String)
    fun showSnackbar(messageId: Int)
    fun showMessageRes(messageId: Int)
    fun showProgress()
    fun hideProgress()
    fun onItemMoved(fromPosition: Int, toPosition: Int)
    fun reloadItems()
    fun notifyHidden()
    fun replaceItem(workspaceItem: WorkspaceItem, position: Int)
    fun remove(position: Int)
    fun setItems(items: List<WorkspaceItem>)
    override fun onItemClicked(item: WorkspaceItem)
}
