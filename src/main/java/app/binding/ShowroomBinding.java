/*
 * Binds the showroom layout, which may have several roots, from three slots. The root layout is at
 * 0, the list at 1, and the empty icon, found by id, at 2. AbstractShowroomBinding.inflate builds
 * it with a null binding component. After construction each root carries this binding as its tag,
 * and dirtyFlags is 1 with a rebind scheduled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.yanme.electricbyroadin.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class ShowroomBinding extends AbstractShowroomBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // Only the icon is looked up by id; slots 0 and 1 are filled from the views' binding tags.
        viewIdIndex.put(R.id.showroom_empty_icon, 2);
    }

    public long dirtyFlags = -1L;

    public ShowroomBinding(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, null, viewIdIndex));
    }

    private ShowroomBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0],
                (LinearLayout) bindings[0],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[1]);

        // Clears the tags mapBindings read, so the views' plain tag no longer holds mapping text.
        rootLayout.setTag(null);
        showroomList.setTag(null);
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
