package workspace

import app.adapter.AttrAdapter

/** Points the workspace list's drag handler at the page, which swaps the moved rows. */
class ScopePointer(val view: WorkspaceView) : AttrAdapter.MoveListener {
    override fun onItemMoved(fromPosition: Int, toPosition: Int) = view.onItemMoved(fromPosition, toPosition)
}
