/*
 * Adds to the workspace list callbacks a request to show the attributes of several items.
 */
package app.items;

import java.util.List;

import workspace.WorkspaceItem;
import app.workspace.WorkspaceListAdapter;

public interface ItemListener extends WorkspaceListAdapter.WorkspaceListener {
    void showAttributes(List<WorkspaceItem> items);
}
