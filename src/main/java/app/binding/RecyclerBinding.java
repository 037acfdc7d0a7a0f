/*
 * Binds a layout given as an array of root views, without any data expressions. The constructor
 * maps two slots across the roots, passes slot 1 as the icon and slot 0 as the RecyclerView, and
 * uses markAllDirty to request the first rebind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerBaseBinding {

    public long mDirtyFlags;

    public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // There is no include table and no id table, so both slots come only from views tagged for
        // binding. roots[0] is the root handed to ViewDataBinding.
        final Object[] bindings = mapBindings(bindingComponent, roots,
                2, null, null);
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1], (RecyclerView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to each view in roots, not just the first.
        setRootTag(roots);
        markAllDirty();  // invalidate all
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
