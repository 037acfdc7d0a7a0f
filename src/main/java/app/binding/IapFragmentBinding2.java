/*
 * Binds a card layout whose only data-bound part is the embedded iap_buttons layout. The
 * constructor maps six slots, keeps the included binding as iapButtons, registers it as contained
 * and invalidates. The invalidate, pending-check and execute steps each handle this binding's flag
 * and then forward to iapButtons, so both are rebound together. The slot table has no container
 * views, so the barrier sits in slot 5.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import com.yanme.electricbyroadin.R;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IapFragmentBinding2 extends PanelBindingBase {

    /**
     * Six slots: 0 is the CardView, 1 the ConstraintLayout holding the include, 2 the header
     * content, 3 the iap_buttons binding, 4 the grid and 5 the barrier.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"iap_buttons"}, new int[]{3}, new int[]{R.layout.iap_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iap_header_content, 2);
        sViewsWithIds.put(R.id.iap_grid, 4);
        sViewsWithIds.put(R.id.iap_bottom_barrier, 5);
    }

    public long mDirtyFlags;
    public final ContainerBinding iapButtons;

    public IapFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        final Object[] bindings = mapBindings(bindingComponent, root,
                6, sIncludes, sViewsWithIds);
        Barrier barrier = (Barrier) bindings[5];
        GridLayout layout = (GridLayout) bindings[4];
        View view1 = (View) bindings[2];
        super(0, root, bindingComponent);
        this.mDirtyFlags = -1L;
        ((CardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.iapButtons = (ContainerBinding) bindings[3];
        // link the included layout's binding back to this one
        if (this.iapButtons != null) {
            setContainedBinding(this.iapButtons);
        }
        root.setTag(com.pridelor.common.R.id.dataBinding, this);
        invalidateAll();  // invalidate all
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(iapButtons);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iapButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        iapButtons.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
