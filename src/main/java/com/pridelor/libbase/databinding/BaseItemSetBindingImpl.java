/*
 * Keeps the base_item_set views in step with five LiveData values of a SettingViewModel: title
 * size, bottom divider color, item padding, icon tint and title color. Pending work is kept as
 * bits in mDirtyFlags. invalidateAll, setViewModel and the LiveData callbacks routed through
 * onFieldChange set bits and request a rebind. executeBindings later takes and clears the bits,
 * re-registers observers, reads the values and updates only the views whose bits are set. Observer
 * slots 0 to 4 match bits 0x1 to 0x10.
 */
package com.pridelor.libbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.BR;
import com.pridelor.libbase.R;

public class BaseItemSetBindingImpl extends BaseItemSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression get slots 5 to 8 of the bindings array. Slots
        // 0 to 4 hold the views whose tags mapBindings reads, which is why the constructor clears
        // exactly those five tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.tv_version, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public BaseItemSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: five tagged views plus the four id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BaseItemSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of LiveData slots handled in onFieldChange. The bindings indices map onto
        // the parent's parameters, e.g. slot 7 is ivArrow and slot 1 is itemLayout.
        super(bindingComponent, root, 5
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[4]
        );
        this.iconView.setTag(null);
        this.itemLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.bottomDivider.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Forces a first pass that reads and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in, because 0x40 alone is enough: every
            // section mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled here. Returning false for any other id tells the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.pridelor.libbase.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pridelor.libbase.ui.setting.SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every section mask, so a new view model makes the next pass re-read
            // all five LiveData fields and move the observers onto them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleSize((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeBottomDividerColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItemPadding((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeIconTint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeTitleColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleSize(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelTitleSize, int fieldId) {
        // A LiveData change arrives with BR._all, and only then is the bit set and true returned
        // so that a rebind follows. The same pattern repeats in the four handlers below with their
        // own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDividerColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBottomDividerColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPadding(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelItemPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconTint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIconTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> ViewModelTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData is null: 0 for numbers and null
        // for the color list.
        float viewModelItemPadding = 0f;
        float viewModelTitleSize = 0f;
        com.pridelor.libbase.ui.setting.SettingViewModel viewModel = this.viewModel;
        int viewModelIconTint = 0;
        android.content.res.ColorStateList viewModelTitleColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelTitleSize1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelItemPadding1 = null;
        int viewModelBottomDividerColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIconTint1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBottomDividerColor1 = null;
        androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> viewModelTitleColor1 = null;

        // 0x7f covers all seven bits. All reads happen first and the view updates come afterwards,
        // each guarded by the same mask as its read.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleSize
                        viewModelTitleSize1 = viewModel.titleTextSize;
                    }
                    // This runs even with a null LiveData, so the observer in slot 0 follows the
                    // current view model's field, or is dropped when there is none.
                    updateLiveDataRegistration(0, viewModelTitleSize1);


                    // safeUnbox turns an unset value into 0f, so the title size is 0 until the
                    // LiveData holds a value.
                    if (viewModelTitleSize1 != null) {
                        // read viewModel.titleSize.getValue()
                        viewModelTitleSize = ViewDataBinding.safeUnbox(viewModelTitleSize1.getValue());
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomDividerColor
                        viewModelBottomDividerColor1 = viewModel.bottomDividerColor;
                    }
                    updateLiveDataRegistration(1, viewModelBottomDividerColor1);


                    if (viewModelBottomDividerColor1 != null) {
                        // read viewModel.bottomDividerColor.getValue()
                        viewModelBottomDividerColor = ViewDataBinding.safeUnbox(viewModelBottomDividerColor1.getValue());
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemPadding
                        viewModelItemPadding1 = viewModel.itemPadding;
                    }
                    updateLiveDataRegistration(2, viewModelItemPadding1);


                    if (viewModelItemPadding1 != null) {
                        // read viewModel.itemPadding.getValue()
                        viewModelItemPadding = ViewDataBinding.safeUnbox(viewModelItemPadding1.getValue());
                    }
            }
            // Example: iconTint gets a new value, onChangeIconTint sets 0x8, and because 0x8 &
            // 0x68 is non-zero only this section and the icon update run, while title size (0x61)
            // is skipped.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconTint
                        viewModelIconTint1 = viewModel.iconTint;
                    }
                    updateLiveDataRegistration(3, viewModelIconTint1);


                    if (viewModelIconTint1 != null) {
                        // read viewModel.iconTint.getValue()
                        viewModelIconTint = ViewDataBinding.safeUnbox(viewModelIconTint1.getValue());
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleColor
                        viewModelTitleColor1 = viewModel.titleColor;
                    }
                    updateLiveDataRegistration(4, viewModelTitleColor1);


                    // The color list needs no unboxing and stays null while the LiveData is empty.
                    if (viewModelTitleColor1 != null) {
                        // read viewModel.titleColor.getValue()
                        viewModelTitleColor = viewModelTitleColor1.getValue();
                    }
            }
        }
        // Each view is touched only when its own bit, a new view model or a full refresh is
        // pending.
        if ((dirtyFlags & 0x68L) != 0) {

            com.pridelor.libbase.binding.BindingAdapters.setColor(this.iconView, viewModelIconTint);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The single padding value is applied to both the top and bottom of itemLayout, and
            // left and right are left unchanged.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.itemLayout, viewModelItemPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.itemLayout, viewModelItemPadding);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.titleText.setTextColor(viewModelTitleColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, viewModelTitleSize);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.pridelor.libbase.binding.BindingAdapters.setColor(this.bottomDivider, viewModelBottomDividerColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.titleSize
        flag 1 (0x2L): viewModel.bottomDividerColor
        flag 2 (0x4L): viewModel.itemPadding
        flag 3 (0x8L): viewModel.iconTint
        flag 4 (0x10L): viewModel.titleColor
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all
    flag mapping end*/
}
