/*
 * Binds the circuit toolbar layout without any data expressions, forwarding twenty view references
 * to CircuitModifierBindingBase and keeping only a dirty flag of its own. A call to invalidateAll
 * stores 1L and asks ViewDataBinding to schedule a rebind. The scheduled executeBindings just
 * resets the flag to 0, so hasPendingBindings is true only in between. sViewsWithIds maps layout
 * ids to slot indices 1 to 22.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yanme.electricbyroadin.R;

import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CircuitToolbarBinding extends CircuitModifierBindingBase {

    /**
     * The middle controls take a different slot order from CircuitEditorBinding: copy is 5 and 6,
     * flip 7, lock 8 and 9, scope 10 and 11, rotate 12 and edit 13. Action, reset and slots 14 to
     * 22 match.
     */
    public static final SparseIntArray sViewsWithIds;
    static

            {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circuit_action, 1);
        sViewsWithIds.put(R.id.circuit_action_button, 2);
        sViewsWithIds.put(R.id.circuit_reset, 3);
        sViewsWithIds.put(R.id.circuit_reset_icon, 4);
        sViewsWithIds.put(R.id.circuit_copy, 5);
        sViewsWithIds.put(R.id.circuit_copy_icon, 6);
        sViewsWithIds.put(R.id.circuit_flip, 7);
        sViewsWithIds.put(R.id.circuit_lock, 8);
        sViewsWithIds.put(R.id.circuit_lock_icon, 9);
        sViewsWithIds.put(R.id.circuit_scope, 10);
        sViewsWithIds.put(R.id.circuit_scope_icon, 11);
        sViewsWithIds.put(R.id.circuit_rotate, 12);
        sViewsWithIds.put(R.id.circuit_edit, 13);
        sViewsWithIds.put(R.id.circuit_settings, 14);
        sViewsWithIds.put(R.id.circuit_add_component, 15);
        sViewsWithIds.put(R.id.circuit_add_component_button, 16);
        sViewsWithIds.put(R.id.circuit_undo, 17);
        sViewsWithIds.put(R.id.circuit_undo_button, 18);
        sViewsWithIds.put(R.id.circuit_delete, 19);
        sViewsWithIds.put(R.id.circuit_toggle, 20);
        sViewsWithIds.put(R.id.circuit_standard_value, 21);
        sViewsWithIds.put(R.id.circuit_component_modifier, 22);
    }

    /**
     * Holds 0 when clean and 1L after invalidateAll. It is guarded by the instance lock, so the
     * read in hasPendingBindings and the writes in the other methods see one value.
     */
    public long mDirtyFlags;

    public CircuitToolbarBinding(Object bindingComponent, View root, FrameLayout layout, AppCompatImageView view1, FrameLayout layout1,
            AppCompatImageView view2, ComponentModifierView view3, FrameLayout layout2, FrameLayout layout3,
            FrameLayout layout4, FrameLayout layout5, FrameLayout layout6, AppCompatImageView view4,
            FrameLayout layout7, ConstraintLayout layout8, FrameLayout layout9, FrameLayout layout10,
            AppCompatImageView view5, AppCompatImageView view6, FrameLayout layout11, TextView view7,
            FrameLayout layout12) {
        super(bindingComponent, root, layout, view1, layout1, view2, view3, layout2, layout3, layout4, layout5, layout6, view4,
                layout7, layout8, layout9, layout10, view5, view6, layout11, view7, layout12);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True only between an invalidateAll and the next executeBindings, since nothing else changes
     * the flag after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Every variableId is reported as set, and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false means a change to a watched field never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
