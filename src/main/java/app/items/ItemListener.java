package app.items;

import java.util.List;

import app.model.WorkspaceItem;
import app.workspace.WorkspaceListAdapter;

/**
 * Listener for workspace list events that is also told about each new list of items.
 */
public interface ItemListener extends WorkspaceListAdapter.WorkspaceListener {
    void onItemsChanged(List<WorkspaceItem> items);
}
