/*
 * Keeps the tab strip's visibility in step with the model's visible LiveData and sets its bottom
 * padding and icon height from resources. setTabModel and the LiveData observer each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then copies and clears the flags under the
 * lock, reads the model's LiveData, re-registers the observer, and pushes values through binding
 * adapters. The resource bit 0x4 is set only by invalidateAll, which the constructor calls, so
 * padding and icon height are applied on that first pass and again only when invalidateAll is
 * called.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.appbase.BR;
import com.pridelor.libbase.appbase.R;

public class TabFragmentBindingImpl extends TabFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slots must match the casts in the private constructor: 2 for the view pager, 3 for
        // the bottom line, 4 for the center icon.
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.bottom_line, 3);
        sViewsWithIds.put(R.id.iv_center_icon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         // localize variables for thread safety
        // model
        com.pridelor.libbase.appbase.ui.tab.TabViewModel tabModel = mTabModel;
        // model.visible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> tabModelVisible = null;
        // model.visible.value
        boolean tabModelVisibleValue = false;
        // is home_bottom_tab_active_icon
        boolean homeBottomTabActiveIcon = false;

        // Resources are read only when a full invalidation is pending.
        if ((dirtyFlags & 0x4L) != 0) {
            // read @bool/home_bottom_tab_active_icon
            homeBottomTabActiveIcon = tabLayout.getResources().getBoolean(R.bool.home_bottom_tab_active_icon);
            // Records the chosen resource branch in bits 0x8 to 0x40; the adapter calls below
            // choose again from homeBottomTabActiveIcon itself.
            if((dirtyFlags & 0x4L) != 0) {
                if(homeBottomTabActiveIcon) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The 0x7 mask matches a visible change, a new model or a full invalidation; for example,
        // setTabModel alone gives 0x2, which still re-reads visible so the new model's LiveData
        // gets observed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (tabModel != null) {
                    // read model.visible
                    tabModelVisible = tabModel.getVisible();
                }
                // Runs even with null, so the LiveData of a previous model stops being observed
                // when the model is cleared or replaced.
                updateLiveDataRegistration(0, tabModelVisible);


                // With no model or an unset value, safeUnbox yields false, so the tab strip is
                // told it is not visible.
                if (tabModelVisible != null) {
                    // read model.visible.value
                    tabModelVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(tabModelVisible.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask as the read, so a null model still pushes false rather than
            // leaving the earlier visibility in place.
            com.pridelor.libbase.binding.BindingAdapters.setVisible(this.tabLayout, tabModelVisibleValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Padding and icon height both pick the active or inactive dimension from the same
            // boolean; getDimension returns a pixel value as a float.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.tabLayout, (homeBottomTabActiveIcon) ? tabLayout.getResources().getDimension(R.dimen.home_bottom_tab_active_icon_padding_bottom) : tabLayout.getResources().getDimension(R.dimen.home_bottom_tab_inactive_padding_bottom));
            com.pridelor.libbase.appbase.binding.common.CommonBindingAdapters.setIconHeight(this.tabLayout, (homeBottomTabActiveIcon) ? tabLayout.getResources().getDimension(R.dimen.home_bottom_tab_active_icon_height) : tabLayout.getResources().getDimension(R.dimen.home_bottom_tab_inactive_icon_height));
        }
    }
    public TabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 covers the root in slot 0, the tab strip in slot 1 and the three ids
        // from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed LiveData, registered at index 0 in
        // executeBindings and routed back through case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.pridelor.libbase.view.NoScrollViewPager) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tab strip carries expressions, so its tag is cleared here along with the root's.
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4; because the 0x7 mask includes it, a full invalidation also
                // refreshes visibility.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.tabModel == variableId) {
            setTabModel((com.pridelor.libbase.appbase.ui.tab.TabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabModel(@Nullable com.pridelor.libbase.appbase.ui.tab.TabViewModel TabModel) {
        this.mTabModel = TabModel;
        synchronized(this) {
            // ORs rather than assigns, so a model change and a visible change that land before one
            // pass are bound together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tabModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the slot that executeBindings registers for the model's visible
                // LiveData.
                return onTabModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTabModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TabModelVisible, int fieldId) {
        switch (fieldId) {
            // Any change on the LiveData sets bit 0x1 and returns true so the base treats the
            // binding as dirty.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag: 0x1 tabModel.visible, 0x2 tabModel, 0x4 resource-based bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
