/*
 * Holds the workspace screen's frame container, list, empty-state layout and progress bar as
 * public final fields, set once from constructor arguments. It passes 0 observed local fields to
 * ViewDataBinding, so no data is watched.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractWorkspaceBinding extends ViewDataBinding  {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * The argument order is frame, list, empty layout, then progress bar, and subclasses must pass
     * their mapped views in that order.
     */
    public AbstractWorkspaceBinding(Object bindingComponent, View contentView, FrameLayout frameContainer, RecyclerView workspaceList, LinearLayout workspaceEmpty, ProgressBar workspaceProgress) {
        super(bindingComponent, contentView, 0);
        this.frameContainer = frameContainer;
        this.workspaceList = workspaceList;
        this.workspaceEmpty = workspaceEmpty;
        this.workspaceProgress = workspaceProgress;
    }

    public final FrameLayout   frameContainer;
    public final RecyclerView  workspaceList;
    public final LinearLayout  workspaceEmpty;
    public final ProgressBar   workspaceProgress;
}
