/*
 * Handles clicks on a workspace row's secondary buttons: action 0 forwards the item to the
 * holder's listener as a duplicate request, and any other action as a share request.
 */
package app.workspace;

import android.view.View;

import workspace.WorkspaceItem;

import kotlin.jvm.internal.Intrinsics;

public final class WorkspaceItemActionListener implements View.OnClickListener {

    public final int action;
    public final WorkspaceListAdapter.WorkspaceViewHolder holder;
    public final WorkspaceItem item;

    public WorkspaceItemActionListener(WorkspaceListAdapter.WorkspaceViewHolder holder, WorkspaceItem item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The listener comes from the holder and was fixed when the holder was created; if it is
        // null, the click does nothing.
        int action = this.action;
        WorkspaceItem item = this.item;
        WorkspaceListAdapter.WorkspaceViewHolder holder = this.holder;

        switch (action) {
            case 0: {
                // These checks throw if the holder or item is null, but only when a click happens,
                // not at construction.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                WorkspaceListAdapter.WorkspaceListener listener = holder.listener;
                if (listener != null) listener.onDuplicate(item);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                WorkspaceListAdapter.WorkspaceListener listener2 = holder.listener;
                if (listener2 != null) listener2.onShare(item);
                return;
            }
        }
    }
}
