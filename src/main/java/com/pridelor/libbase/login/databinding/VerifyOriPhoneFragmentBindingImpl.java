/*
 * Implements the verify-phone binding. It maps the inflated views into a 23-slot array, wires five
 * click listeners to the current ClickHandler, and keeps the enabled state of the submit and
 * send-code views in step with the view model's loading and phoneValid LiveData. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, reads just the values the set bits need,
 * writes the views, and then runs the included toolbar binding. Clicks pass through ClickCallback
 * objects whose numeric ids lead back into _internalCallbackOnClick.
 */
package com.pridelor.libbase.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pridelor.libbase.R;
import com.pridelor.libbase.login.BR;

/**
 * Implements ClickCallbackListener so that each ClickCallback made in the constructor can call
 * back into this binding with its own source id.
 */
public class VerifyOriPhoneFragmentBindingImpl extends VerifyOriPhoneFragmentBinding implements com.pridelor.libbase.login.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner ConstraintLayout, hosts the include_base_toolbar layout, and that
        // layout's binding goes into slot 7 of the 23-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"include_base_toolbar"},
            new int[] {7},
            new int[] {R.layout.include_base_toolbar});
        // Views found by id take slots 8 to 22. Slots 0 to 6 are the root, the include host and
        // the five views this binding writes to or listens on; the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.tv_message_code, 8);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.tv_tips, 9);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.tv_tips_number, 10);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.layout_phone, 11);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.tv_no, 12);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.view_divider, 13);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.et_input_phone, 14);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.layout_code, 15);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.et_input_verification, 16);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.view_divider2, 17);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.view_verification_line, 18);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.ll_check, 19);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.check_box, 20);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.tv_login_hint, 21);
        sViewsWithIds.put(com.pridelor.libbase.login.R.id.tv_vip_login, 22);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;

    public VerifyOriPhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 23 entries, indexed as in the tables
        // above, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VerifyOriPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the included toolbar binding, 1 the loading LiveData
        // and 2 the phoneValid LiveData. These match the ids used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        // Registers the toolbar binding as a child, so its changes and pending work are tracked
        // through this binding.
        setContainedBinding(this.includeBaseToolbar);
        // Clears the tags that were used to locate these views during mapping.
        this.ivBack.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvVerifyCode.setTag(null);
        this.tvSendCode.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 3);
        // Source ids: 1 is the back icon, 2 the send-code text, 3 the submit button, 4 the
        // get-code text and 5 the verify-code text. The listener assignment in executeBindings and
        // the switch in _internalCallbackOnClick must keep this pairing.
        mCallback3 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 1);
        mCallback6 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 5);
        mCallback4 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 2);
        mCallback2 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 4);
        // Schedules the first binding pass, which attaches the listeners and computes both enabled
        // states.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit. Both the 0x2e and 0x2c masks contain 0x20, so a full pass
                // reruns each expression and reattaches the listeners.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the toolbar binding too, so a full rebind also refreshes the include.
        includeBaseToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's dirty bits is set or the included toolbar
     * still has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBaseToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x2e and 0x2c, so a new view model makes the next pass reread
            // loading and phoneValid and repoint their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x10 is tested by no mask in executeBindings. Clicks read mHandler when they
            // happen, so a new handler needs no view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBaseToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids follow the constructor's slot numbers. Each handler marks its bit only for
     * BR._all and returns false otherwise, which leaves the binding unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBinding((com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBinding(com.pridelor.libbase.databinding.IncludeBaseToolbarBinding IncludeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 appears in no executeBindings mask; the toolbar is refreshed by
                    // executeBindingsOn at the end of each pass instead.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in 0x2e but not in 0x2c, so a loading change recomputes the
                    // send-code state without touching the submit button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is in both 0x2e and 0x2c, so a phoneValid change updates both
                    // buttons.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while this pass runs
        // sets new bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every use of these locals below sits behind the same masks that assign them, so a
        // skipped branch leaves its default unused.
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading = null;
        com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPhoneGetValue = null;
        com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler handler = mHandler;
        boolean javalangBooleanViewModelPhoneGetValueViewModelLoadingGetValueViewModelPhoneViewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhone = null;
        boolean viewModelLoadingGetValue1 = false;

        // Mask 0x2e covers loading, phoneValid, the view model and the all bit, which are the
        // inputs of the send-code expression.
        if ((dirtyFlags & 0x2eL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    ViewModelLoading = viewModel.loading;
                }
                // Points the slot 1 observer at the current loading LiveData, which is null when
                // there is no view model.
                updateLiveDataRegistration(1, ViewModelLoading);


                // safeUnbox turns null into false, so a missing view model or an unset loading
                // value counts as not loading, and viewModelLoadingGetValue1 is then true.
                if (ViewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = ViewModelLoading.getValue();
                }


                // read !ViewModelLoading.getValue()
                viewModelLoadingGetValue1 = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // The branch bits go into the local copy only: 0x80 when not loading, 0x40 when
            // loading. They decide whether phoneValid must be read for the ternary below.
            if((dirtyFlags & 0x2eL) != 0) {
                if(viewModelLoadingGetValue1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Mask 0x2c leaves out the loading bit, so when only loading changed this block is
                // skipped and the submit button keeps its state.
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            ViewModelPhone = viewModel.phoneValid;
                        }
                        // Slot 2 observes phoneValid. The same slot is refreshed again below when
                        // not loading, so there is still a single observer.
                        updateLiveDataRegistration(2, ViewModelPhone);


                        if (ViewModelPhone != null) {
                            // read viewModel.phone.getValue()
                            viewModelPhoneGetValue = ViewModelPhone.getValue();
                        }


                        // read ViewModelPhone.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneGetValue);
                }
        }
        // Reads phoneValid for the ternary when not loading, even if only loading changed.
        // Example: loading goes from true to false, so dirtyFlags is 0x2; the 0x2c block above is
        // skipped, 0x80 is set, and this block supplies the value.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.phone
                ViewModelPhone = viewModel.phoneValid;
            }
            updateLiveDataRegistration(2, ViewModelPhone);


            if (ViewModelPhone != null) {
                // read viewModel.phone.getValue()
                viewModelPhoneGetValue = ViewModelPhone.getValue();
            }
        }
        // Send-code is enabled only when not loading and phoneValid is true. Loading null with
        // phoneValid true gives true; loading true gives false whatever phoneValid holds;
        // phoneValid null gives false.
        if ((dirtyFlags & 0x2eL) != 0) {
            // read !ViewModelLoading.getValue() ? ViewModelPhone.getValue() : false
            javalangBooleanViewModelPhoneGetValueViewModelLoadingGetValueViewModelPhoneViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1 ? viewModelPhoneGetValue : java.lang.Boolean.FALSE);
        }
        // Listeners are attached only on a full pass. They need no later change because each
        // ClickCallback reaches the handler through _internalCallbackOnClick at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivBack.setOnClickListener(mCallback3);
            this.btnSubmit.setOnClickListener(mCallback5);
            this.tvGetCode.setOnClickListener(mCallback2);
            this.tvVerifyCode.setOnClickListener(mCallback6);
            this.tvSendCode.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Submit follows phoneValid alone, with null treated as false, and ignores loading.
            this.btnSubmit.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            this.tvSendCode.setEnabled(javalangBooleanViewModelPhoneGetValueViewModelLoadingGetValueViewModelPhoneViewModelLoadingGetValue);
        }
        // Runs the included toolbar binding after this binding's own views are written.
        executeBindingsOn(includeBaseToolbar);
    }

    /**
     * Dispatches by the source id given to each ClickCallback. The handler is copied to a local
     * first, and a null handler makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSendCodeClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSubmitClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler
                com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onGetCodeClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler
                com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment.ClickHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onVerifyCodeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBaseToolbar
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): handler
        flag 5 (0x20L): all
        flag 6 (0x40L): !ViewModelLoading.getValue() is false
        flag 7 (0x80L): !ViewModelLoading.getValue() is true
    flag mapping end*/
}
