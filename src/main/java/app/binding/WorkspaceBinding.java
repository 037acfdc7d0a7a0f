/*
 * Binds the workspace layout across several root views from five slots. These are a frame at 0, a
 * compat linear layout at 1, the empty-state layout at 2, and the progress bar and list found by
 * id at 3 and 4. The frame, list, empty layout and progress bar go up to AbstractWorkspaceBinding;
 * slot 1 is only cast and untagged. The flag is set to 1 on requestRebind and reset to 0 after
 * executeBindings or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.yanme.electricbyroadin.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class WorkspaceBinding extends AbstractWorkspaceBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.user_workspace_progress, 3);
        viewIdIndex.put(R.id.user_workspace_list, 4);
    }

    public long dirtyFlags = -1L;

    public WorkspaceBinding(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 5, null, viewIdIndex));
    }

    private WorkspaceBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The super call takes slot 4 before slots 2 and 3, following AbstractWorkspaceBinding's
        // parameter order rather than slot order.
        super(bindingComponent, views[0],
                (FrameLayout) bindings[0],
                (RecyclerView) bindings[4],
                (LinearLayout) bindings[2],
                (ProgressBar) bindings[3]);

        ((LinearLayoutCompat) bindings[1]).setTag(null);
        frameContainer.setTag(null);
        workspaceEmpty.setTag(null);
        // Tags every root view with this binding, not just views[0].
        setRootTag(views);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

}
