/*
 * Declares the typed binding for the base_setting_fragment layout. It holds the included toolbar
 * binding plus two bindable variables, a SettingViewModel and a RecyclerView adapter. Every static
 * inflate and bind overload passes that layout id to the data binding library, which builds the
 * concrete subclass. The setters are abstract so the subclass can mark its state dirty and
 * schedule a rebind whenever a variable changes.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;

abstract public class SettingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final IncludeBaseToolbarBinding toolbarBinding;
    /**
     * These two fields are written only by the subclass setters; the getters below simply return
     * them, and either may be null.
     */
    @Bindable
    protected com.pridelor.libbase.ui.setting.SettingViewModel viewModel;
    @Bindable
    protected RecyclerView.Adapter adapter;

    /**
     * _localFieldCount is the number of observable sources the subclass watches, and the base
     * class sizes its listener slots from it.
     */
    protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeBaseToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
    }
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
    public @Nullable RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable com.pridelor.libbase.ui.setting.SettingViewModel viewModel);
    public @Nullable com.pridelor.libbase.ui.setting.SettingViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.base_setting_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return androidx.databinding.ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.base_setting_fragment, null, false, component);
    }
    public static SettingFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library returns a SettingFragmentBinding for this layout id.
        return (SettingFragmentBinding)bind(component, view, R.layout.base_setting_fragment);
    }
}
