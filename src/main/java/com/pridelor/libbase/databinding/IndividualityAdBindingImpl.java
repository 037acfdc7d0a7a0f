/*
 * Binds a layout to an AdSwitchViewModel. The toggle button's checked state follows the model's
 * adSwitch LiveData, and an included toolbar binding, held as toggleItem, is refreshed in the same
 * pass. Setters and LiveData changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits, re-reads adSwitch when a relevant bit is set, updates the
 * toggle, and then runs the toolbar binding. The fields toggleButton, toggleItem and setting
 * belong to the superclass.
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
 * Concrete binding for IndividualitySettingFragmentBinding; it accepts a single layout variable,
 * viewModel.
 */
public class IndividualityAdBindingImpl extends IndividualitySettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root, which includes include_base_toolbar, and that included
        // binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"include_base_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.include_base_toolbar});
        // Slots 3 and 4 are found by id; slot 1, the toggle button, is a tagged view whose tag the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_individuality_ad_title, 3);
        sViewsWithIds.put(R.id.tv_individuality_ad_hint, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IndividualityAdBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the five-slot array that the private constructor reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IndividualityAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 covers slot 0 for adSwitch and slot 1 for the toolbar binding. The two text
        // views are passed in slot order 4, then 3.
        super(bindingComponent, root, 2
            , (android.widget.ToggleButton) bindings[1]
            , (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept only in this class; its tag, like the toggle's, was needed only for
        // mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton.setTag(null);
        // Registers the toolbar binding as a child so it is invalidated and run together with this
        // one.
        setContainedBinding(this.toggleItem);
        setRootTag(root);
        // Sets 0x8 so the first executeBindings reads adSwitch and sets the toggle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x8 is in the 0xd mask used by executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested toolbar binding as well, so its views are refreshed on the next
        // pass.
        toggleItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts, since executeBindings runs it at the end.
        if (toggleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable viewModel goes to setSetting; any other id returns false.
        if (BR.viewModel == variableId) {
            setSetting((com.pridelor.libbase.ui.setting.AdSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetting(@Nullable com.pridelor.libbase.ui.setting.AdSwitchViewModel Setting) {
        this.setting = Setting;
        synchronized(this) {
            // 0x4 & 0xd = 0x4, so the next pass re-reads adSwitch from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar binding the same owner so its LiveData observation follows the same
        // lifecycle.
        this.toggleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the adSwitch LiveData and slot 1 the toolbar binding; returning true asks the
        // base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeToggleItem((com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SettingEnabled, int fieldId) {
        // LiveData updates arrive as BR._all; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleItem(com.pridelor.libbase.databinding.IncludeBaseToolbarBinding ToggleItem, int fieldId) {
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
        boolean settingEnabledGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> settingEnabled = null;
        java.lang.Boolean settingEnabledGetValue = null;

        synchronized(this) {
            // Snapshot and clear under the lock, so changes during the pass set bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pridelor.libbase.ui.setting.AdSwitchViewModel setting = this.setting;
        // 0xd joins adSwitch (0x1), setting (0x4) and a full refresh (0x8); the toolbar bit 0x2 is
        // left out because executeBindingsOn runs the toolbar binding anyway.
        if ((dirtyFlags & 0xdL) != 0) {

                if (setting != null) {
                    // read setting.enabled
                    settingEnabled = setting.adSwitch;
                }
                // Runs even with a null LiveData, so the previous model's LiveData stops being
                // observed in slot 0.
                updateLiveDataRegistration(0, settingEnabled);

                // A null model or LiveData leaves the Boolean null, and safeUnbox turns that into
                // false.
                if (settingEnabled != null) {
                    // read setting.enabled.getValue()
                    settingEnabledGetValue = settingEnabled.getValue();
                }

                // read setting.enabled.getValue().booleanValue()
                settingEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(settingEnabledGetValue);
        }
        // For example, a new model whose adSwitch holds true sets bit 0x4, the pass reads true and
        // passes it to setChecked; a null model passes false.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleButton, settingEnabledGetValueBoolean);
        }
        // Runs the nested toolbar binding after this binding's own views.
        executeBindingsOn(toggleItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setting.enabled
        flag 1 (0x2L): toggleItem
        flag 2 (0x4L): setting
        flag 3 (0x8L): null
    flag mapping end*/
}
