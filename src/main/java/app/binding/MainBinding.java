/*
 * Binds the main screen from four slots that mapBindings fills: the root constraint layout at 0,
 * and the toolbar, bottom navigation and page host by id at 1 to 3. Slots 1 to 3 pass up to
 * AbstractMainBinding. The root's mapping tag is cleared and the content view is tagged with this
 * binding. requestRebind sets dirtyFlags to 1 and schedules a pass, while executeBindings and
 * invalidateAll set it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yanme.electricbyroadin.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class MainBinding extends AbstractMainBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.pridelor.common.R.id.toolbar, 1);
        viewIdIndex.put(R.id.bottom_navigation, 2);
        viewIdIndex.put(R.id.host_pager, 3);
    }

    /**
     * All bits are set until the constructor's requestRebind sets the flag to 1.
     */
    public long dirtyFlags = -1L;

    public MainBinding(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, ViewDataBinding.mapBindings(bindingComponent, contentView, 4, null, viewIdIndex));
    }

    private MainBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        // The casts run here, so a layout whose view in a slot has another type fails with
        // ClassCastException at construction.
        super(bindingComponent, contentView,
                (BottomNavigationView) bindings[2],
                (ViewPager2) bindings[3],
                (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        contentView.setTag(com.pridelor.common.R.id.dataBinding, this);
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
            // Resets the flag without scheduling a rebind.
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
