/*
 * Keeps a RecyclerView in step with a ListViewModel and an EntryAdapter handler. The setters and
 * the LiveData change callbacks only set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings later takes a snapshot of the flags and clears them. It then rereads only the
 * sources whose bits are set, re-registers the observers in slots 0 to 2, and passes the values to
 * RecyclerViewUtils. The flag mapping at the end shows which bit belongs to which source.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EntryListFragmentBindingImpl extends EntryListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EntryListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 the RecyclerView; viewIndexes is null,
        // so no id table is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIndexes));
    }
    private EntryListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 3 covers LiveData slots 0, 1 and 2, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x29, 0x2a, 0x2c, 0x30), so a
                // full invalidate refreshes all four RecyclerView outputs.
                mDirtyFlags = 0x20L;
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
        // Ids are compared with AppConstants.STATE_EMPTY and STATE_LOADING; any other id returns
        // false, so the caller learns the variable was not taken.
        if (com.pridelor.libbase.appbase.AppConstants.STATE_EMPTY == variableId) {
            setViewModel((com.pridelor.libbase.appbase.ui.list.ListViewModel) variable);
        }
        else if (com.pridelor.libbase.appbase.AppConstants.STATE_LOADING == variableId) {
            setHandler((com.pridelor.libbase.appbase.ui.list.BaseListFragment.EntryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.appbase.ui.list.ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x29, 0x2a and 0x2c but not in 0x30, so a new view model rereads all
            // three LiveData without rebinding the adapter.
            mDirtyFlags |= 0x8L;
        }
        // Notifies outside observers of this binding first, then schedules executeBindings to
        // apply the change.
        notifyPropertyChanged(com.pridelor.libbase.appbase.AppConstants.STATE_EMPTY);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.pridelor.libbase.appbase.ui.list.BaseListFragment.EntryAdapter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x30, so a new handler reruns bindAdapter and nothing
            // else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.pridelor.libbase.appbase.AppConstants.STATE_LOADING);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 entries, 1 columnCount,
        // 2 hidesSwitchReady. Returning true asks the base class for a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pridelor.libbase.appbase.bean.Item>>) object, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pridelor.libbase.appbase.bean.Item>> LiveData, int fieldId) {
        // Only a fieldId equal to AppConstants.STATE_NONE marks the bit; any other fieldId leaves
        // the flags unchanged and returns false.
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under one lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pridelor.libbase.appbase.ui.list.ListViewModel viewModel = mViewModel;
        int viewModelColumnCountGetValueUnboxed = 0;
        boolean viewModelHidesSwitchReadyGetValueUnboxed = false;
        com.pridelor.libbase.appbase.ui.list.BaseListFragment.EntryAdapter handler = mHandler;
        java.util.List<com.pridelor.libbase.appbase.bean.Item> viewModelItemsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pridelor.libbase.appbase.bean.Item>> viewModelItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelColumnCount = null;
        java.lang.Boolean viewModelHidesSwitchReadyGetValue = null;
        java.lang.Integer viewModelColumnCountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHidesSwitchReady = null;

        // 0x2f is bits 0, 1, 2, 3 and 5; a handler-only change (0x10) skips every LiveData read.
        if ((dirtyFlags & 0x2fL) != 0) {

                // Example: an entries change gives dirtyFlags 0x1, which matches 0x29 but not 0x2a
                // or 0x2c, so only the list is reread and submitted.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.entries
                            viewModelItems = viewModel.entries;
                        }
                        // Runs even when viewModelItems is null, so slot 0 stops observing the
                        // previous view model's LiveData.
                        updateLiveDataRegistration(0, viewModelItems);
                        if (viewModelItems != null) {
                            // read viewModel.entries.getValue()
                            viewModelItemsGetValue = viewModelItems.getValue();
                        }
                }

                if ((dirtyFlags & 0x2aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.columnCount
                            viewModelColumnCount = viewModel.columnCount;
                        }
                        updateLiveDataRegistration(1, viewModelColumnCount);
                        if (viewModelColumnCount != null) {
                            // read viewModel.columnCount.getValue()
                            viewModelColumnCountGetValue = viewModelColumnCount.getValue();
                        }
                        // A null value leaves the count at 0, and that 0 is what setGridSpanCount
                        // receives.
                        if (viewModelColumnCountGetValue != null) {
                            // read viewModel.columnCount.getValue()
                            viewModelColumnCountGetValueUnboxed = viewModelColumnCountGetValue.intValue();
                        }
                }

                if ((dirtyFlags & 0x2cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hidesSwitchReady
                            viewModelHidesSwitchReady = viewModel.hidesSwitchReady;
                        }
                        updateLiveDataRegistration(2, viewModelHidesSwitchReady);
                        if (viewModelHidesSwitchReady != null) {
                            // read viewModel.hidesSwitchReady.getValue()
                            viewModelHidesSwitchReadyGetValue = viewModelHidesSwitchReady.getValue();
                        }
                        // A null value leaves the flag false for notifyDataChanged.
                        if (viewModelHidesSwitchReadyGetValue != null) {
                            // read viewModel.hidesSwitchReady.getValue()
                            viewModelHidesSwitchReadyGetValueUnboxed = viewModelHidesSwitchReadyGetValue.booleanValue();
                        }
                }
        }
        // 0x30 is the handler bit or a full invalidate.
        if ((dirtyFlags & 0x30L) != 0) {
            com.pridelor.libbase.recyclerview.RecyclerViewUtils.bindAdapter(this.recyclerView, handler);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Runs under the same mask as its read, so it gets the freshly read list, which is
            // null when there is no view model or the LiveData has no value.
            com.pridelor.libbase.recyclerview.RecyclerViewUtils.submitItems(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            com.pridelor.libbase.recyclerview.RecyclerViewUtils.setGridSpanCount(this.recyclerView, viewModelColumnCountGetValueUnboxed);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            com.pridelor.libbase.recyclerview.RecyclerViewUtils.notifyDataChanged(this.recyclerView, viewModelHidesSwitchReadyGetValueUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entries
        flag 1 (0x2L): viewModel.columnCount
        flag 2 (0x4L): viewModel.hidesSwitchReady
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
    flag mapping end*/
}
