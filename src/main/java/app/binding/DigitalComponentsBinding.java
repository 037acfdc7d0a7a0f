/*
 * Binds a card layout that embeds the iap_buttons layout as a child binding and otherwise has no
 * data expressions. The constructor maps the view tree into eight slots, stores the included
 * layout's binding as iapButtons, registers it as contained and then invalidates everything. From
 * then on, invalidateAll, hasPendingBindings and executeBindings each act on this binding first
 * and then on iapButtons, so the included layout is rebound whenever this one is.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import com.yanme.electricbyroadin.R;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DigitalComponentsBinding extends RootBaseBinding {

    /**
     * Eight slots, matching the count passed to mapBindings. setIncludes(1, ...) says the view in
     * slot 1 contains iap_buttons and that its binding lands in slot 3.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"iap_buttons"}, new int[]{3}, new int[]{R.layout.iap_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iap_header_content, 2);
        sViewsWithIds.put(R.id.iap_grid, 4);
        sViewsWithIds.put(R.id.digital_adder_container, 5);
        sViewsWithIds.put(R.id.digital_latch_container, 6);
        sViewsWithIds.put(R.id.iap_bottom_barrier, 7);
    }

    public long mDirtyFlags;
    public final ContainerBinding iapButtons;

    public DigitalComponentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the CardView root, slot 1 is the ConstraintLayout holding the include, slot 3
        // is the included binding, and slots 2 and 4 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root,
                8, sIncludes, sViewsWithIds);
        LinearLayoutCompat compat = (LinearLayoutCompat) bindings[5];
        LinearLayoutCompat compat1 = (LinearLayoutCompat) bindings[6];
        Barrier barrier = (Barrier) bindings[7];
        GridLayout layout = (GridLayout) bindings[4];
        View view1 = (View) bindings[2];
        super(0, root, bindingComponent);
        // All bits are set as the starting value, and invalidateAll at the end of the constructor
        // replaces it with 1L.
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
