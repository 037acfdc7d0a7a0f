/*
 * Keeps the setting screen's RecyclerView in step with a SettingViewModel and an adapter by means
 * of a bitmask of dirty flags. Setters and LiveData callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears the mask under the object lock and refreshes
 * only the steps whose bits are set: background resource, adapter, data-changed notice and item
 * list. The three LiveData fields are re-registered on every read, so later value changes come
 * back through onFieldChange as new bits.
 */
package com.pridelor.libbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.BR;
import com.pridelor.libbase.R;

public class SettingFragmentBindingImpl extends SettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three bound views: index 0 is the root, 1 is the RecyclerView and 2 is the
        // included toolbar. setIncludes records that the view at index 0 contains an
        // include_base_toolbar layout whose binding goes to index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[]{"include_base_toolbar"}
            , new int[]{2}
            , new int[]{R.layout.include_base_toolbar});
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final RecyclerView recyclerView;

    public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 3 slots, filled at the indices
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count: slot 0 is the toolbar binding and slots 1 to 3 are the three
        // LiveData fields, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach this binding through
        // onFieldChange id 0.
        setContainedBinding(this.toolbarBinding);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings sets every view, even before
        // any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of OR-ing replaces the field's initial all-ones value and any
                // pending bits. This does no harm because 0x40 is part of every mask tested in
                // executeBindings, so all four view steps run.
                mDirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included toolbar has changes that are not yet
        // flushed.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than adapter or viewModel, so a caller can tell the
        // variable is not part of this layout. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pridelor.libbase.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // Bit 0x10 is tested only by the bindAdapter step, so a new adapter causes no view
            // model reads.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.ui.setting.SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in the 0x62, 0x64 and 0x68 masks, so a new view model re-reads and
            // re-registers all three LiveData fields, but the adapter is not bound again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets any LiveData in the toolbar layout follow the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration slots in executeBindings. Any other id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelBackgroundRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pridelor.libbase.ui.setting.bean.SettingItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(IncludeBaseToolbarBinding Toolbar_binding, int fieldId) {
        // Bit 0x1 only makes hasPendingBindings return true; no step in executeBindings tests it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModel_backgroundRes, int fieldId) {
        // LiveData observers report changes as BR._all, so each new value posted to the observed
        // LiveData sets this bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModel_flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pridelor.libbase.ui.setting.bean.SettingItem>> ViewModel_items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the lock means a change made while views are
            // being set lands in a fresh mask, and its own rebind request handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundRes = 0;
        java.lang.Integer viewModelBackgroundRes1 = null;
        com.pridelor.libbase.ui.setting.SettingViewModel viewModel = this.viewModel;
        java.util.List<com.pridelor.libbase.ui.setting.bean.SettingItem> viewModelItems1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlag = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pridelor.libbase.ui.setting.bean.SettingItem>> viewModelItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBackgroundRes3 = null;
        boolean viewModelFlagJavaLangBooleanFalse = false;
        java.lang.Boolean viewModelFlag1 = null;
        java.lang.Boolean viewModelFlagJavaLangBooleanFalse1 = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;

        // 0x6e is the union of the three view model masks, so a pass triggered only by the adapter
        // bit 0x10 skips all LiveData work.
        if ((dirtyFlags & 0x6eL) != 0) {

            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundRes
                    viewModelBackgroundRes3 = viewModel.backgroundColor;
                }
                // With null, which happens when there is no view model, this drops any observer in
                // slot 1. Otherwise it observes the LiveData, so new values re-enter through
                // onFieldChange with id 1.
                updateLiveDataRegistration(1, viewModelBackgroundRes3);


                if (viewModelBackgroundRes3 != null) {
                    // read viewModel.backgroundRes.getValue()
                    viewModelBackgroundRes1 = viewModelBackgroundRes3.getValue();
                }

                // A null LiveData or a null value leaves the resource at 0, and
                // setBackgroundResource treats 0 as removing the background.
                if (viewModelBackgroundRes1 != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.backgroundRes.getValue())
                    viewModelBackgroundRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundRes1);
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.configLoaded;
                }
                updateLiveDataRegistration(2, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.flag.getValue()
                    viewModelFlag1 = viewModelFlag.getValue();
                }

                if (viewModelFlag1 != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flag.getValue())
                    viewModelFlagJavaLangBooleanFalse1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlag1);
                }
                // safeUnbox of null gives false. For example, with a view model whose configLoaded
                // holds null, viewModelFlag1 stays null and false is passed to notifyDataChanged.
                viewModelFlagJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagJavaLangBooleanFalse1);
            }

            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                updateLiveDataRegistration(3, viewModelItems);


                // Items stay null when the view model or its LiveData is absent, and that null is
                // passed on to submitItems.
                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItems1 = viewModelItems.getValue();
                }
            }
        }

        // Example: after setViewModel alone the mask is 0x20. 0x20 & 0x62, 0x64 and 0x68 are all
        // non-zero, but 0x20 & 0x50 is 0, so the three view model steps run and bindAdapter does
        // not.
        if ((dirtyFlags & 0x62L) != 0) {

            this.recyclerView.setBackgroundResource(viewModelBackgroundRes);
        }
        // On a full refresh the adapter is bound before the data-changed and item steps below run.
        if ((dirtyFlags & 0x50L) != 0) {

            com.pridelor.libbase.recyclerview.RecyclerViewUtils.bindAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.pridelor.libbase.recyclerview.RecyclerViewUtils.notifyDataChanged(this.recyclerView, viewModelFlagJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.pridelor.libbase.recyclerview.RecyclerViewUtils.submitItems(this.recyclerView, viewModelItems1);
        }
        // Flushes the toolbar's own pending bindings after this layout's views have been set.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.backgroundRes
        flag 2 (0x4L): viewModel.flag
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
