package hostpages;

import workspace.WorkspaceItem;

/** A host page given the circuit the editor hands back. */
public interface IntentResultReceiver {
    void onItemClicked(WorkspaceItem item);
}
