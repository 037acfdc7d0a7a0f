/*
 * Wires the bind-phone screen's views to a view model and a click handler, and keeps them in step
 * through a bit set of dirty flags. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then updates just the views whose inputs changed. Clicks from seven views go through
 * numbered ClickCallback objects back into _internalCallbackOnClick, which turns the number into a
 * ClickHandler call. An included toolbar binding is invalidated, rebound and given the lifecycle
 * owner along with this one.
 */
package com.pridelor.libbase.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;

public class BindPhoneBinding extends BindPhoneFragmentBinding implements com.pridelor.libbase.login.generated.callback.ClickCallback.ClickCallbackListener {

    /**
     * Describes the single included toolbar layout: it sits inside the view at binding slot 1 and
     * fills slot 9 of the 26-slot bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 10 to 25 of the bindings array, for views found by id rather
     * than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits follow the flag mapping at the end of the class, and 0x20 means everything must be
     * bound. Only the local copy in executeBindings ever gets 0x40 or 0x80. The -1 start value is
     * replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Each callback carries the id that _internalCallbackOnClick switches on; they are attached to
     * views only on a full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        sIncludes = new IncludedLayouts(26);
        sIncludes.setIncludes(1, new String[]{"include_base_toolbar"}, new int[]{9}, new int[]{com.pridelor.libbase.R.layout.include_base_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message_code, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.tv_tips_number, 12);
        sViewsWithIds.put(R.id.layout_phone, 13);
        sViewsWithIds.put(R.id.tv_no, 14);
        sViewsWithIds.put(R.id.view_divider, 15);
        sViewsWithIds.put(R.id.et_input_phone, 16);
        sViewsWithIds.put(R.id.pin_view, 17);
        sViewsWithIds.put(R.id.view_phone_line, 18);
        sViewsWithIds.put(R.id.et_input_verification, 19);
        sViewsWithIds.put(R.id.view_verification_line, 20);
        sViewsWithIds.put(R.id.ll_check, 21);
        sViewsWithIds.put(R.id.check_box, 22);
        sViewsWithIds.put(R.id.tv_login_hint, 23);
        sViewsWithIds.put(R.id.tv_login_other, 24);
        sViewsWithIds.put(R.id.tv_vip_login, 25);
    }

    public BindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 26-slot array with tagged views, the included
        // toolbar and the id-mapped views; the private constructor then casts them by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private BindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
        // Each cast needs its slot to hold the declared view type, or it throws
        // ClassCastException.
        super(bindingComponent, root, 3,
                (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
                , (android.widget.EditText) bindings[19]
                , (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.pridelor.libbase.login.view.pinview.PinView) bindings[17]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[25]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[20]
        );
        // Links the toolbar binding as a child so its rebinding runs together with this one.
        this.setContainedBinding(this.titleBar);
        // Clearing the tags drops the binding markers these views carried from the layout.
        this.logoImage.setTag(null);
        this.phoneLayout.setTag(null);
        this.submitButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.countdownText.setTag(null);
        this.resendText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 6);
        // Ids 1 to 7 given to these callbacks must match the cases in _internalCallbackOnClick;
        // because the listeners never change, swapping the click handler needs no new listeners.
        mCallback4 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 4);
        mCallback1 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 1);
        mCallback7 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 7);
        mCallback5 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 5);
        mCallback3 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 3);
        mCallback2 = new com.pridelor.libbase.login.generated.callback.ClickCallback(this, 2);
        // Sets the full-bind flag so the first executeBindings attaches the listeners and reads
        // the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing is enough, since 0x20 makes every block in
            // executeBindings run.
            mDirtyFlags = 32L;
        }
        // Invalidating the toolbar too means a full rebind here also rebinds the included layout.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters write with, so a bit set from another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel) variable);
        } else if (BR.listener == variableId) {
            setClickHandler((com.pridelor.libbase.login.ui.bindphone.BindPhoneFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // Bit 0x8 is in both the 0x2e and 0x2c masks, so a new view model rereads
            // countdownRunning and loading and resets the enabled state of both buttons.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.pridelor.libbase.login.ui.bindphone.BindPhoneFragment.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // No block in executeBindings tests bit 0x10. The handler is read from mClickHandler
            // at click time, so the stored field is what takes effect.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding ties the toolbar's LiveData observers to the same lifecycle as this layout's.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 are the slots passed to updateLiveDataRegistration for countdownRunning and
        // loading. A change sets the matching bit, and returning true makes the change schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCheckable((com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) object, fieldId);
            case 1:
                return onChangeLoginEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckable(com.pridelor.libbase.databinding.IncludeBaseToolbarBinding Checkable, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; any other field id returns false and
        // marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change made during binding
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCountdownRunning = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        boolean viewModelCountdownRunningGetValue = false;
        com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel viewModel = mViewModel;
        com.pridelor.libbase.login.ui.bindphone.BindPhoneFragment.ClickHandler clickHandler = mClickHandler;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean mboundView3Enabled = false;

        // 0x2e covers full bind, view model, countdownRunning and loading, because any of them can
        // change the enabled state of view 3.
        if ((dirtyFlags & 0x2eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.countdownRunning
                    viewModelCountdownRunning = viewModel.countdownRunning;
                }
                // Points observation slot 1 at the current LiveData, or at none when the view
                // model is null, so later values return through onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelCountdownRunning);

                // read !viewModel.countdownRunning
                viewModelCountdownRunningGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountdownRunning != null ? viewModelCountdownRunning.getValue() : null);
            if((dirtyFlags & 0x2eL) != 0) {
                // safeUnbox turns null into false, so a missing view model or value makes the
                // negation true. 0x80 and 0x40 record which branch of the ternary below applies;
                // for example countdownRunning holding false gives true here and sets 0x80.
                if(viewModelCountdownRunningGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x2c leaves out the countdownRunning bit, since the submit button depends only on
            // loading.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateLiveDataRegistration(2, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
        }
        // Needed when only countdownRunning changed (flags 0x2): the 0x2c block was skipped, yet
        // view 3 still needs the current loading value while the countdown is not running.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
        }
        // Worked cases: countdownRunning false and loading true gives enabled true;
        // countdownRunning true gives false whatever loading holds; loading null unboxes to false.
        if ((dirtyFlags & 0x2eL) != 0) {
            // read !viewModel.countdownRunning ? viewModel.loading.getValue() : false
            mboundView3Enabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountdownRunningGetValue ? viewModelLoadingGetValue : false);
        }

        // Listeners are attached only on a full bind because the callback objects are fixed.
        if ((dirtyFlags & 0x20L) != 0) {
            this.logoImage.setOnClickListener(mCallback1);
            this.phoneLayout.setOnClickListener(mCallback7);
            this.submitButton.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback2);
            this.countdownText.setOnClickListener(mCallback5);
            this.resendText.setOnClickListener(mCallback6);
            this.titleText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The submit button's enabled state follows loading directly; a null value gives
            // false.
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            this.mboundView3.setEnabled(mboundView3Enabled);
        }
        // Runs the included toolbar's pending bindings after this layout's own.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.pridelor.libbase.login.ui.bindphone.BindPhoneFragment.ClickHandler clickHandler = mClickHandler;


        // The handler is read once into a local and checked, so a click with no handler set does
        // nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



            // Id to action: 1 logoImage clearPhoneInput, 2 view 3 onCountdownClick, 3 submitButton
            // onBindPhoneClick, 4 titleText onSendCodeClick, 5 countdownText openUserAgreement, 6
            // resendText openPrivacyPolicy, 7 phoneLayout showAgreementDialog.
            switch(sourceId) {
                case 6: {
                    clickHandler.openPrivacyPolicy();
                    break;
                }
                case 4: {
                    clickHandler.onSendCodeClick();
                    break;
                }
                case 1: {
                    clickHandler.clearPhoneInput();
                    break;
                }
                case 7: {
                    clickHandler.showAgreementDialog();
                    break;
                }
                case 5: {
                    clickHandler.openUserAgreement();
                    break;
                }
                case 3: {
                    clickHandler.onBindPhoneClick();
                    break;
                }
                case 2: {
                    clickHandler.onCountdownClick();
                    break;
                }
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.countdownRunning
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
        flag 6 (0x40L): !viewModel.countdownRunning is false
        flag 7 (0x80L): !viewModel.countdownRunning is true
    flag mapping end*/
}
