/*
 * Binds the key_login_back layout, whose root is a FrameLayout and whose child views get no
 * fields. inflate builds the view tree and passes it to bind, which only wraps the root; getRoot
 * hands that root back.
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

public final class KeyLoginBackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private KeyLoginBackBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyLoginBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyLoginBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflation never attaches; the addView below does it, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.key_login_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyLoginBackBinding bind(@NonNull View rootView) {
        // Fails fast on a null root; a root that is not a FrameLayout fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new KeyLoginBackBinding((FrameLayout) rootView);
    }
}
