/*
 * Concrete binding for about_fragment that records what changed as bit flags. On each pass it
 * applies the adapter, pushes the view model's entryList into the list view and passes on
 * configLoaded, then runs the included toolbar's own bindings. Setters and LiveData change
 * callbacks only set flags and request a rebind. executeBindings takes and clears the flags and
 * re-runs only the steps whose mask they touch.
 */
package com.pridelor.libbase.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.appbase.AppConstants;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.recyclerview.RecyclerViewUtils;

import java.util.List;

/**
 * Generated binding of about_fragment: the adapter and the view model's entries go to the list;
 * configLoaded makes the rows bind again.
 */
public class AboutFragmentBindingImpl extends AboutFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: 0 is the root layout, 1 the list view and 2 the included toolbar,
        // which is declared under root index 0 with layout include_base_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[]{"include_base_toolbar"}
            , new int[]{2}
            , new int[]{com.pridelor.libbase.R.layout.include_base_toolbar});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AboutFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            , (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Makes the toolbar binding route its rebind requests through this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x20 bit is set, yet every mask tested in executeBindings contains it, so a
            // full invalidation re-runs each step.
            mDirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, since its bindings run at the end of this binding's
        // pass.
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
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A known id updates its variable and returns true. Any other id leaves both variables as
        // they are and returns false.
        if (AppConstants.STATE_EMPTY == variableId) {
            setViewModel((com.pridelor.libbase.appbase.ui.about.AboutViewModel) variable);
        } else if (AppConstants.STATE_LOADING == variableId) {
            setAdapter((com.pridelor.libbase.appbase.ui.about.AboutFragment.AboutAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.appbase.ui.about.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every mask that reads the view model, so the next pass re-reads
            // entryList and configLoaded.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(AppConstants.STATE_EMPTY);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.pridelor.libbase.appbase.ui.about.AboutFragment.AboutAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(AppConstants.STATE_LOADING);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, 1 the entryList LiveData and 2 the configLoaded LiveData,
        // matching the slots used in updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding(fieldId);
            case 1:
                return onChangeField(fieldId, 0x2L);
            case 2:
                return onChangeField(fieldId, 0x4L);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(int fieldId) {
        return onChangeField(fieldId, 0x1L);
    }

    private boolean onChangeField(int fieldId, long flag) {
        // Only a change reported under AppConstants.STATE_NONE marks the field dirty and returns
        // true; any other field id is ignored.
        if (fieldId == AppConstants.STATE_NONE) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pridelor.libbase.appbase.ui.about.AboutViewModel viewModel = mViewModel;
        com.pridelor.libbase.appbase.ui.about.AboutFragment.AboutAdapter adapter = mAdapter;
        MutableLiveData<List<String>> viewModelEntryList = null;
        List<String> viewModelEntryListGetValue = null;
        MutableLiveData<Boolean> viewModelConfigLoaded = null;
        boolean viewModelConfigLoadedGetValue = false;

        // Example: after setViewModel the flags are 0x8. Since 0x8 & 0x2a is nonzero, entryList is
        // read, its observer moves to the new LiveData and its value is later submitted.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (viewModel != null) {
                // read viewModel.entryList
                viewModelEntryList = viewModel.entryList;
            }
            // With a null view model this passes null and drops the observation of the previous
            // list.
            updateLiveDataRegistration(1, viewModelEntryList);
            if (viewModelEntryList != null) {
                viewModelEntryListGetValue = viewModelEntryList.getValue();
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            if (viewModel != null) {
                // read viewModel.configLoaded
                viewModelConfigLoaded = viewModel.configLoaded;
            }
            updateLiveDataRegistration(2, viewModelConfigLoaded);
            if (viewModelConfigLoaded != null) {
                // A null or unset value unboxes to false.
                viewModelConfigLoadedGetValue = ViewDataBinding.safeUnbox(viewModelConfigLoaded.getValue());
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            RecyclerViewUtils.bindAdapter(this.recyclerView, adapter);
        }
        // Items are re-submitted when the list, the view model or the adapter changes.
        if ((dirtyFlags & 0x3aL) != 0) {
            RecyclerViewUtils.submitItems(this.recyclerView, viewModelEntryListGetValue);
        }
        // configLoaded's value is passed on whenever it or the view model changes, whether it is
        // true or false.
        if ((dirtyFlags & 0x2cL) != 0) {
            RecyclerViewUtils.notifyDataChanged(this.recyclerView, viewModelConfigLoadedGetValue);
        }
        executeBindingsOn(toolbarBinding);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): viewModel.entryList
        flag 2 (0x4L): viewModel.configLoaded
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
