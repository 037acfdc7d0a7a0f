/*
 * Implements the safe_center_fragment binding, tracking pending work in a bitmask and forwarding
 * clicks on the RelativeLayout to the listener variable. The constructor maps the root (index 0),
 * the RelativeLayout (index 1) and the included toolbar (index 2), and registers the toolbar as
 * contained local field 0. It then creates the single click callback and calls invalidateAll, so
 * the first executeBindings attaches that callback. Afterwards, setListener and toolbar changes
 * set dirty bits and request a rebind. The click handler reads mListener when the click happens,
 * so a new listener takes effect without re-attaching anything.
 */
package com.pridelor.libbase.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;
import com.pridelor.libbase.login.BR;

public class SafeCenterFragmentBindingImpl extends SafeCenterFragmentBinding implements com.pridelor.libbase.login.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots for mapBindings; slot 0, the root, declares the include_base_toolbar layout
        // at binding index 2, which is where the constructor reads the toolbar binding from.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_base_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_base_toolbar});
        // Null because no views are looked up by id; the RelativeLayout is reached through the
        // binding's tag mapping, and the constructor clears those tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SafeCenterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SafeCenterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the contained toolbar binding, which is the only
        // id onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar so its changes arrive at onFieldChange as local field 0.
        setContainedBinding(this.baseToolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit 0x8, which is the bit
                // executeBindings checks before attaching the click callback.
                mDirtyFlags = 0x8L;
        }
        baseToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.pridelor.libbase.login.ui.safe.SafeCenterViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.pridelor.libbase.login.ui.safe.SafeCenterFragment.LogoutClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pridelor.libbase.login.ui.safe.SafeCenterViewModel Presenter) {
        // Only the field is written: no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the presenter.
        this.mPresenter = Presenter;
    }
    @Override
    public void setListener(@Nullable com.pridelor.libbase.login.ui.safe.SafeCenterFragment.LogoutClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 marks the listener dirty, but executeBindings only acts on 0x8, so this
            // rebind re-runs just the toolbar bindings; the new listener is still used because the
            // click callback reads mListener at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseToolbar((com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseToolbar(com.pridelor.libbase.databinding.IncludeBaseToolbarBinding BaseToolbar, int fieldId) {
        // Only whole-object invalidation of the toolbar is tracked; returning true lets the base
        // class schedule a rebind, and any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so flags set by another thread while bindings run
            // stay set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pridelor.libbase.login.ui.safe.SafeCenterFragment.LogoutClickListener listener = mListener;
        // True only after invalidateAll, for example on construction, so the callback is attached
        // once and later listener changes need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Runs the included toolbar's pending bindings as part of this same pass.
        executeBindingsOn(baseToolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because the layout has one callback, created with id 1; a null
        // listener turns the click into a no-op.
        com.pridelor.libbase.login.ui.safe.SafeCenterFragment.LogoutClickListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onLogoutClick();
        }
    }
    // dirty flag: 0x1 baseToolbar, 0x4 listener, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
