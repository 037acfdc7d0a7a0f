/*
 * Binds the repeat-bind dialog, where the only live binding is a click listener on the button in
 * slot 1 that calls the DismissAction's dismiss. The view model is stored but drives no view, and
 * no fields are observed. Rebinds are requested only by invalidateAll and setListener. mDirtyFlags
 * holds the pending bits (0x2 listener, 0x4 full bind) between those calls and executeBindings.
 */
package com.pridelor.libbase.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;

public class BindPhoneRepeatBindDialogBindingImpl extends BindPhoneRepeatBindDialogBinding implements com.pridelor.libbase.login.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by id; slots 0 and 1 come from binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    /**
     * The one click callback, id 1, for the button in slot 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BindPhoneRepeatBindDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, button, icon, title, hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BindPhoneRepeatBindDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which matches onFieldChange always returning
        // false. Slot 4 (hint) comes before slot 3 (title) because that is the base constructor's
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 1);
        // Field initializers run right after super returns, so the all-ones start value is already
        // in place and this call replaces it with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pridelor.libbase.login.ui.dialog.RepeatBindViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog.DismissAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.login.ui.dialog.RepeatBindViewModel Model) {
        // Stores the value only: no bit is set, no rebind is requested, and executeBindings reads
        // nothing from the view model.
        this.mViewModel = Model;
    }
    @Override
    public void setListener(@Nullable com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog.DismissAction Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2. The click path reads mListener when the
            // button is pressed, so a new listener takes effect without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing in one locked step keeps bits set during binding for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog.DismissAction listener = mListener;
        // The listener is attached once, on a full bind, because the callback object never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog.DismissAction listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A click with no listener set is ignored. sourceId is not checked because only callback 1
        // exists.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
