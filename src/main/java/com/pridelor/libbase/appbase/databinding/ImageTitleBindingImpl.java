/*
 * Binds four float LiveData fields of a ListViewModel to the padding of the ConstraintLayout
 * clRoot. The layout also contains the ib_icon and tv_title views, which are passed to
 * BaseItemEntryBinding. LiveData slots 0 to 3 set bits 0x1 to 0x8, a new view model sets 0x10, and
 * a full invalidate sets 0x20. executeBindings takes a snapshot of the flags and rereads only the
 * fields whose masks match. It then re-registers their observers and applies each padding through
 * ViewBindingAdapter.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.R;

public class ImageTitleBindingImpl extends BaseItemEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        viewIndexes.put(R.id.ib_icon, 1);
        viewIndexes.put(R.id.tv_title, 2);
    }

    public ImageTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root clRoot, and 1 and 2 are ib_icon and tv_title from
        // viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIndexes));
    }
    private ImageTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the LiveData slots 0 to 3; the views are passed in the
        // order icon, root, title.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only clRoot's tag is reset, since it is the only view that executeBindings updates.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask (0x31, 0x32, 0x34, 0x38), so a full invalidate reapplies
                // all four paddings.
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
        // Only AppConstants.STATE_EMPTY is accepted; any other id returns false.
        if (com.pridelor.libbase.appbase.AppConstants.STATE_EMPTY == variableId) {
            setViewModel((com.pridelor.libbase.appbase.ui.list.ListViewModel) variable);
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
            // 0x10 is in all four masks, so replacing the view model rereads every padding value.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.pridelor.libbase.appbase.AppConstants.STATE_EMPTY);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateLiveDataRegistration calls: 0 viewModel.itemSpacing, 1
        // gridMarginTopBottom, 2 gridMarginStart, 3 gridMarginEnd.
        switch (localFieldId) {
            case 0 :
                return onChangeStartPadding((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeTopPadding((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeEndPadding((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeBottomPadding((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartPadding(androidx.lifecycle.MutableLiveData<java.lang.Float> LiveData, int fieldId) {
        // Only AppConstants.STATE_NONE as fieldId marks the bit; other ids are ignored and return
        // false.
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopPadding(androidx.lifecycle.MutableLiveData<java.lang.Float> LiveData, int fieldId) {
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndPadding(androidx.lifecycle.MutableLiveData<java.lang.Float> LiveData, int fieldId) {
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPadding(androidx.lifecycle.MutableLiveData<java.lang.Float> LiveData, int fieldId) {
        if (fieldId == com.pridelor.libbase.appbase.AppConstants.STATE_NONE) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that changes made during this pass schedule
            // another one.
            mDirtyFlags = 0;
        }
        float viewModelGridMarginTopBottom = 0f;
        com.pridelor.libbase.appbase.ui.list.ListViewModel viewModel = mViewModel;
        float viewModelItemSpacing = 0f;
        float viewModelGridMarginStart = 0f;
        float viewModelGridMarginEnd = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelItemSpacingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelGridMarginTopBottomGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelGridMarginStartGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelGridMarginEndGetValue = null;

        // 0x3f covers all six bits, so any pending flag enters the read block.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Example: a change in slot 1 gives dirtyFlags 0x2, which matches only 0x32, so
                // only gridMarginTopBottom is reread and only top padding is set.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemSpacing
                            viewModelItemSpacingGetValue = viewModel.itemSpacing;
                        }
                        // Registering a null value when there is no view model drops observation
                        // of the old slot 0 LiveData.
                        updateLiveDataRegistration(0, viewModelItemSpacingGetValue);
                        // read viewModel.itemSpacing.getValue()
                        viewModelItemSpacing = ViewDataBinding.safeUnbox(viewModelItemSpacingGetValue != null ? viewModelItemSpacingGetValue.getValue() : null);
                }

                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.gridMarginTopBottom
                            viewModelGridMarginTopBottomGetValue = viewModel.gridMarginTopBottom;
                        }
                        updateLiveDataRegistration(1, viewModelGridMarginTopBottomGetValue);
                        // read viewModel.gridMarginTopBottom.getValue()
                        viewModelGridMarginTopBottom = ViewDataBinding.safeUnbox(viewModelGridMarginTopBottomGetValue != null ? viewModelGridMarginTopBottomGetValue.getValue() : null);
                }

                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.gridMarginStart
                            viewModelGridMarginStartGetValue = viewModel.gridMarginStart;
                        }
                        updateLiveDataRegistration(2, viewModelGridMarginStartGetValue);
                        // read viewModel.gridMarginStart.getValue()
                        viewModelGridMarginStart = ViewDataBinding.safeUnbox(viewModelGridMarginStartGetValue != null ? viewModelGridMarginStartGetValue.getValue() : null);
                }

                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.gridMarginEnd
                            viewModelGridMarginEndGetValue = viewModel.gridMarginEnd;
                        }
                        updateLiveDataRegistration(3, viewModelGridMarginEndGetValue);
                        // read viewModel.gridMarginEnd.getValue()
                        viewModelGridMarginEnd = ViewDataBinding.safeUnbox(viewModelGridMarginEndGetValue != null ? viewModelGridMarginEndGetValue.getValue() : null);
                }
        }
        // Each setter runs under the same mask as its read, so a side is only touched when its
        // source value was reread in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.clRoot, viewModelItemSpacing);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.clRoot, viewModelGridMarginTopBottom);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.clRoot, viewModelGridMarginStart);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.clRoot, viewModelGridMarginEnd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemSpacing
        flag 1 (0x2L): viewModel.gridMarginTopBottom
        flag 2 (0x4L): viewModel.gridMarginStart
        flag 3 (0x8L): viewModel.gridMarginEnd
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
