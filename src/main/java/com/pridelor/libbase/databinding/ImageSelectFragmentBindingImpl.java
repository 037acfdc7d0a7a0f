/*
 * Binds the image_select_fragment layout to an ImageSelectViewModel and a SelectorActions
 * listener. Construction maps the inflated tree into a 20-slot array, hands the views to the
 * superclass, creates two ClickCallback objects and marks everything dirty. After that, setters
 * and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock. For the bits that were set, it attaches the click listeners
 * and passes viewModel.loading to BindingAdapters.setVisible for the folder layout. It then runs
 * the nested layout_reject binding. Clicks return through _internalCallbackOnClick, which reads
 * the current listener at the moment of the click.
 */
package com.pridelor.libbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.BR;
import com.pridelor.libbase.R;

/**
 * Implements ClickCallbackListener so both ClickCallback objects can call back into this binding
 * with their source id.
 */
public class ImageSelectFragmentBindingImpl extends ImageSelectFragmentBinding implements com.pridelor.libbase.generated.callback.ClickCallback.ClickCallbackListener {

    /**
     * Records that slot 1 (toolbarLayout) includes layout_reject, whose binding fills slot 5 of
     * the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1
            , new String[] {"layout_reject"}
            , new int[] {5}
            , new int[] {R.layout.layout_reject});
        // Slots 6 to 19 are found by view id; slots 0 to 4 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 6);
        sViewsWithIds.put(R.id.view_top, 7);
        sViewsWithIds.put(R.id.pop_anchor, 8);
        sViewsWithIds.put(R.id.tv_folder_name, 9);
        sViewsWithIds.put(R.id.tv_folder_icon, 10);
        sViewsWithIds.put(R.id.tv_save, 11);
        sViewsWithIds.put(R.id.gallery, 12);
        sViewsWithIds.put(R.id.iv_empty, 13);
        sViewsWithIds.put(R.id.tv_empty, 14);
        sViewsWithIds.put(R.id.cl_selected_list_container, 15);
        sViewsWithIds.put(R.id.iv_delete_tag, 16);
        sViewsWithIds.put(R.id.tv_selected_count_text, 17);
        sViewsWithIds.put(R.id.rv_selected_list, 18);
        sViewsWithIds.put(R.id.crop_container, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerBar;
    /**
     * Held only here because no superclass field receives slot 1; it is the parent of the included
     * layout_reject.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    /**
     * Slot 4; its visibility follows viewModel.loading in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout folderLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Callback with source id 1, attached to bottomBar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ImageSelectFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-entry array using sIncludes and sViewsWithIds; the
        // private constructor then reads views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ImageSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for viewModel.loading and slot 1 for
        // rejectLayout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (com.pridelor.libbase.databinding.LayoutRejectBinding) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[7]
            );
        // The tag was only needed for mapBindings to find this view; clearing it leaves the view's
        // tag free.
        this.backButton.setTag(null);
        // Registers rejectLayout as a child of this binding.
        setContainedBinding(this.rejectLayout);
        this.headerBar = (android.widget.LinearLayout) bindings[0];
        this.headerBar.setTag(null);
        this.toolbarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.folderLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.folderLayout.setTag(null);
        this.bottomBar.setTag(null);
        // Stores this binding on root so later lookups for the same view return this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new com.pridelor.libbase.generated.callback.ClickCallback(this, 2);
        // The ids decide the action: id 2 (mCallback3) leads to navigateBack and id 1 (mCallback2)
        // to onFolderClick in _internalCallbackOnClick.
        mCallback2 = new com.pridelor.libbase.generated.callback.ClickCallback(this, 1);
        // Sets bit 0x10 so the first executeBindings attaches the listeners and reads loading.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR because 0x10 alone is enough: it is in
                // both masks executeBindings checks (0x10 & 0x15 = 0x10).
                mDirtyFlags = 0x10L;
        }
        // Invalidates the nested binding too, so its views are refreshed on the next pass.
        rejectLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as well, because executeBindings ends by
        // running it.
        if (rejectLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable viewModel goes to setSelectorViewModel. Any id other than it and
        // selectorListener returns false, telling the caller the variable was not accepted.
        if (BR.viewModel == variableId) {
            setSelectorViewModel((com.pridelor.libbase.ui.selector.ImageSelectViewModel) variable);
        }
        else if (BR.selectorListener == variableId) {
            setSelectorListener((com.pridelor.libbase.ui.selector.ImageSelectFragment.SelectorActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectorViewModel(@Nullable com.pridelor.libbase.ui.selector.ImageSelectViewModel SelectorViewModel) {
        this.mSelectorViewModel = SelectorViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0x15 mask, so the next pass re-reads loading from the new
            // model and re-registers its LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers of this binding about the new value; the rebind that follows
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSelectorListener(@Nullable com.pridelor.libbase.ui.selector.ImageSelectFragment.SelectorActions SelectorListener) {
        this.mSelectorListener = SelectorListener;
        synchronized(this) {
            // Bit 0x8 is outside both masks, so a new listener causes no view work; clicks read
            // mSelectorListener when they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selectorListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding needs the same owner so it can observe its own LiveData against the
        // same lifecycle.
        this.rejectLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field slot (0 for loading, 1 for rejectLayout); returning
        // true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectorViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRejectLayout((com.pridelor.libbase.databinding.LayoutRejectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectorViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SelectorViewModelLoading, int fieldId) {
        // LiveData updates arrive as BR._all, which sets bit 0x1; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRejectLayout(com.pridelor.libbase.databinding.LayoutRejectBinding RejectLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean selectorViewModelLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> selectorViewModelLoading = null;
        boolean selectorViewModelLoadingGetValueBoolean = false;

        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pridelor.libbase.ui.selector.ImageSelectViewModel selectorViewModel = mSelectorViewModel;
        com.pridelor.libbase.ui.selector.ImageSelectFragment.SelectorActions selectorListener = mSelectorListener;
        // 0x15 combines loading (0x1), the view model (0x4) and a full refresh (0x10). For
        // example, after setSelectorViewModel the bits are 0x4, and 0x4 & 0x15 = 0x4, so loading
        // is read again.
        if ((dirtyFlags & 0x15L) != 0) {

                if (selectorViewModel != null) {
                    // read selectorViewModel.loading
                    selectorViewModelLoading = selectorViewModel.loading;
                }
                // Runs even when loading is null, so the LiveData of a previous view model stops
                // being observed in slot 0.
                updateLiveDataRegistration(0, selectorViewModelLoading);

                // If the model or its LiveData is null, the Boolean stays null; safeUnbox turns
                // null into false, so setVisible receives false.
                if (selectorViewModelLoading != null) {
                    // read selectorViewModel.loading.getValue()
                    selectorViewModelLoadingGetValue = selectorViewModelLoading.getValue();
                }

                // read selectorViewModel.loading.getValue().booleanValue()
                selectorViewModelLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selectorViewModelLoadingGetValue);
        }
        // The click listeners depend on no variable, so they are set only on the full-refresh bit.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(mCallback3);
            this.bottomBar.setOnClickListener(mCallback2);
        }
        // Uses the same mask as the read above, so setVisible only runs when the value was just
        // recomputed.
        if ((dirtyFlags & 0x15L) != 0) {
            com.pridelor.libbase.binding.BindingAdapters.setVisible(this.folderLayout, selectorViewModelLoadingGetValueBoolean);
        }
        // Runs last so the nested layout_reject binding applies its own pending changes in the
        // same pass.
        executeBindingsOn(rejectLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickCallback in the constructor; the clicked view
        // argument is not used.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.pridelor.libbase.ui.selector.ImageSelectFragment.SelectorActions selectorListener = mSelectorListener;
                boolean selectorListenerJavaLangObjectNull = false;

                // The listener is copied to a local first, so the null check and the call see the
                // same value; with a null listener the click does nothing.
                selectorListenerJavaLangObjectNull = (selectorListener) != (null);
                if (selectorListenerJavaLangObjectNull) {

                    // Reached from backButton clicks, whose callback carries id 2.
                    selectorListener.navigateBack();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.pridelor.libbase.ui.selector.ImageSelectFragment.SelectorActions selectorListener = mSelectorListener;
                boolean selectorListenerJavaLangObjectNull = false;

                selectorListenerJavaLangObjectNull = (selectorListener) != (null);
                if (selectorListenerJavaLangObjectNull) {

                    // Reached from bottomBar clicks, whose callback carries id 1.
                    selectorListener.onFolderClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectorViewModel.loading
        flag 1 (0x2L): rejectLayout
        flag 2 (0x4L): selectorViewModel
        flag 3 (0x8L): selectorListener
        flag 4 (0x10L): null
    flag mapping end*/
}
