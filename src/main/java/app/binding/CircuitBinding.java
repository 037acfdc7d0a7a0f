/*
 * Builds the circuit screen binding by letting mapBindings walk the view tree into eight slots.
 * Slot 0 is the root drawer, slot 1 the coordinator, slot 2 the binding of the included
 * circuit_content layout, and slots 3 to 7 views found by id. The constructor clears the mapped
 * tags, links the included binding as contained and tags the root with this binding. invalidateAll
 * marks both this binding and the included one, while executeBindings clears the flag and then
 * runs the included binding's pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yanme.electricbyroadin.R;

import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView;
import org.lanrebex.circuit.emulator.tool.widget.TouchableDrawer;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CircuitBinding extends AbstractCircuitBinding {

    // BEGIN INCLUDED BINDING DECLARATIONS
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    static {
        String[] includes = new String[1];
        includes[0] = "circuit_content";
        int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.circuit_content;
        // The table is sized 8 to match the slot count given to mapBindings. setIncludes records
        // that the view in slot 1 holds one include, circuit_content, whose binding goes to slot
        // 2.
        includedLayouts.setIncludes(1, includes, new int[]{2}, layoutIds);
    }
    // END INCLUDED BINDING DECLARATIONS

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.circuit_frame, 3);
        viewIdIndex.put(R.id.circuit_left_drawer, 4);
        viewIdIndex.put(R.id.components_recycler_view, 5);
        viewIdIndex.put(R.id.circuit_search, 6);
        viewIdIndex.put(R.id.circuit_settings_view, 7);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll then sets it to 2.
     */
    public long dirtyFlags = -1L;

    public CircuitBinding(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 8, includedLayouts, viewIdIndex));
    }

    private CircuitBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        super(bindingComponent, contentView,
                (TouchableDrawer) bindings[0],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[6],
                (CircuitSettingsView) bindings[7],
                (RecyclerView) bindings[5],
                (CircuitModifierBindingBase) bindings[2]);
        // The cast checks the type of a mapped view that gets no field
        ConstraintLayout leftDrawer = (ConstraintLayout) bindings[4];
        ((TouchableDrawer) bindings[0]).setTag(null);
        // Registers the included binding as contained, so its rebinds run through this binding's
        // pass.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((CoordinatorLayout) bindings[1]).setTag(null);
        contentView.setTag(com.pridelor.common.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Runs after the flag is cleared and outside the lock, so the included layout's bindings
        // execute while this binding is no longer marked dirty.
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // This binding counts as pending while the included binding is, even when its own flag is
        // 0.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Uses 2, where the requestRebind overrides elsewhere use 1; any non-zero value makes
            // hasPendingBindings true.
            dirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
