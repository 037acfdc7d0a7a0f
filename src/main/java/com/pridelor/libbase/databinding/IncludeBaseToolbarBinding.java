/*
 * Declares the typed holder for the include_base_toolbar layout. It exposes a root LinearLayout, a
 * MaterialToolbar and a divider view as final fields set at construction. The inflate overloads
 * create the layout with the default component or a supplied one. The bind overloads attach to a
 * view that already has this layout. ToolbarDividerBinding is a concrete subclass, and
 * IndividualityAdBindingImpl holds an instance of this type as a nested binding.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.libbase.R;

public abstract class IncludeBaseToolbarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.view.View divider;

    /**
     * Subclasses pass their mapped views in this order; _localFieldCount is the number of observed
     * fields they register, 0 for ToolbarDividerBinding.
     */
    protected IncludeBaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , MaterialToolbar toolbar
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    public static IncludeBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates include_base_toolbar under root, attaching only when attachToRoot is true, and
        // returns its binding typed as this class.
        return ViewDataBinding.<IncludeBaseToolbarBinding>inflateInternal(inflater, R.layout.include_base_toolbar, root, attachToRoot, bindingComponent);
    }

    public static IncludeBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must place the returned root view itself.
        return ViewDataBinding.<IncludeBaseToolbarBinding>inflateInternal(inflater, R.layout.include_base_toolbar, null, false, bindingComponent);
    }

    public static IncludeBaseToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeBaseToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an include_base_toolbar layout; the binding found or
        // created for it is cast to this type.
        return (IncludeBaseToolbarBinding)bind(bindingComponent, view, R.layout.include_base_toolbar);
    }
}
