/*
 * Maps an action code on a workspace row to the holder's listener: 0 opens the item, 1 renames it,
 * and any other value deletes it.
 */
package app.workspace;

import android.view.View;

import workspace.WorkspaceItem;

import kotlin.jvm.internal.Intrinsics;

public final class WorkspaceItemClickListener implements View.OnClickListener {
    /**
     * Codes other than 0 and 1 all fall through to onDelete, so the adapter's code 2 and any
     * unknown code behave alike.
     */
    public final int action;
    public final WorkspaceListAdapter.WorkspaceViewHolder holder;
    public final WorkspaceItem item;

    public WorkspaceItemClickListener(WorkspaceListAdapter.WorkspaceViewHolder holder, WorkspaceItem item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        WorkspaceItem item = this.item;
        WorkspaceListAdapter.WorkspaceViewHolder holder = this.holder;

        // The adapter binds code 0 to the row's actionLayout, 1 to closeButton and 2 to
        // menuButton, so closeButton triggers onRename and menuButton triggers onDelete.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // A null listener, fixed when the holder was made, drops the click.
                WorkspaceListAdapter.WorkspaceListener listener = holder.listener;
                if (listener != null) listener.onOpen(item);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                WorkspaceListAdapter.WorkspaceListener listener2 = holder.listener;
                if (listener2 != null) listener2.onRename(item);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                WorkspaceListAdapter.WorkspaceListener listener3 = holder.listener;
                if (listener3 != null) listener3.onDelete(item);
                return;
            }
        }
    }
}
