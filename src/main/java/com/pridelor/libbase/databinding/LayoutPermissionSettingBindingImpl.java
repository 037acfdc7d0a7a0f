/*
 * Concrete binding, extending LayoutRejectBinding, of a layout whose root FrameLayout holds one
 * TextView. With no id table, mapBindings fills a two-slot array, the root in slot 0 and the
 * TextView in slot 1, which becomes rejectText. No variables are declared, so setVariable refuses
 * every id and executeBindings only clears the dirty bit set by invalidateAll.
 */
package com.pridelor.libbase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout_reject (the page shown while a permission is refused): its text,
 * nothing bound.
 */
public class LayoutPermissionSettingBindingImpl extends LayoutRejectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts all-ones so a binding is pending until the constructor's invalidateAll sets just 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPermissionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutPermissionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The TextView's tag is cleared as the root's is, since it was mapped without an id.
        this.rejectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
