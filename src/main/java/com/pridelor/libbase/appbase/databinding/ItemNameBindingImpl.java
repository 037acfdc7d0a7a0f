/*
 * Binds a RelativeLayout root holding one TextView, tv_item_name, for the HomeMenuItemBinding
 * base, and carries no variables. The static id table puts tv_item_name in slot 1 so mapBindings
 * can place it, while the root lands in slot 0 and is stored in a private field here. The
 * constructor ends with invalidateAll, which marks the binding dirty and requests a rebind;
 * executeBindings only clears the flag because nothing is bound.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.appbase.R;

public class ItemNameBindingImpl extends HomeMenuItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 must match the index cast to TextView in the private constructor, since slot 0 is
        // taken by the root.
        sViewsWithIds.put(R.id.tv_item_name, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public ItemNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 2 covers the root in slot 0 and tv_item_name in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The base has no field for the root, so it is kept here, and its tag is then cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single bit; hasPendingBindings stays true until the next
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
