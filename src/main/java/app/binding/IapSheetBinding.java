/*
 * Binds a card holding the included iap_buttons layout, using eight mapped slots. The card is at
 * 0, the constraint layout at 1, the include's binding at 3, and views matched by id at 2 and 4 to
 * 7. includedBinding is linked as contained and is invalidated on each requestRebind.
 * hasPendingBindings checks this binding's flag first and then the included binding.
 * executeBindings resets only this binding's flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import com.yanme.electricbyroadin.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IapSheetBinding extends AbstractIapSheetBinding {

    /**
     * Taken from slot 3; requestRebind and hasPendingBindings call methods on it.
     */
    public final ContainerBinding includedBinding;
    // BEGIN INCLUDED BINDING DECLARATIONS
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    static {
        String[] includes = new String[1];
        includes[0] = "iap_buttons";
        int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.iap_buttons;
        // The include is found inside the view at slot 1, and its binding lands at slot 3.
        includedLayouts.setIncludes(1, includes, new int[]{3}, layoutIds);
    }
    // END INCLUDED BINDING DECLARATIONS

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.iap_header_content, 2);
        viewIdIndex.put(R.id.iap_grid, 4);
        viewIdIndex.put(R.id.digital_adder_container, 5);
        viewIdIndex.put(R.id.digital_latch_container, 6);
        viewIdIndex.put(R.id.iap_bottom_barrier, 7);
    }

    public long dirtyFlags = -1L;

    public IapSheetBinding(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 8, includedLayouts, viewIdIndex));
    }

    private IapSheetBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        super(0, contentView, bindingComponent);
        // The casts check the types of mapped views that get no field
        LinearLayoutCompat digitalAdderContainer = (LinearLayoutCompat) bindings[5];
        LinearLayoutCompat digitalLatchContainer = (LinearLayoutCompat) bindings[6];
        Barrier bottomBarrier = (Barrier) bindings[7];
        GridLayout grid = (GridLayout) bindings[4];
        View headerContent = (View) bindings[2];
        ((CardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The assignment precedes the constructor's requestRebind, which invalidates this included
        // binding.
        this.includedBinding = (ContainerBinding) bindings[3];
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        contentView.setTag(com.pridelor.common.R.id.dataBinding, this);
        // The first rebind request sets the flag to 1, invalidates the included binding and
        // schedules a pass.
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
            dirtyFlags = 1L;
        }
        // requestRebind sets the flag, invalidates the included binding and schedules the rebind.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding makes this one report pending too.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Runs the included binding's invalidateAll before the base class schedules this binding's
        // rebind.
        includedBinding.invalidateAll();
        super.requestRebind();
    }

}
