/*
 * Wraps an inflated widget_pns_optional_viewgroup layout whose root is itself a FrameLayout, and
 * exposes that one view both through getRoot and as the root field. inflate builds the hierarchy
 * and, when asked, adds it to the parent; bind then casts the view and wraps it.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class WidgetPnsOptionalViewgroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout root;

    private WidgetPnsOptionalViewgroupBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPnsOptionalViewgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPnsOptionalViewgroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so the value passed to bind
        // is always the inflated view; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_pns_optional_viewgroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPnsOptionalViewgroupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The field and rootView are the same view, and a root that is not a FrameLayout fails
        // this cast.
        FrameLayout root = (FrameLayout) rootView;

        return new WidgetPnsOptionalViewgroupBinding((FrameLayout) rootView, root);
    }
}
