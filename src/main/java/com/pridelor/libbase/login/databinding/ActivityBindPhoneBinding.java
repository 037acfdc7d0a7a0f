/*
 * Binds the activity_bind_phone layout, whose FrameLayout root is also exposed as bindPhoneLayout,
 * so both fields refer to the same view. Inflation passes false to the inflater and then adds the
 * view to parent itself when asked. Both inflate paths end in bind.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bindPhoneLayout;

  private ActivityBindPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bindPhoneLayout) {
    this.rootView = rootView;
    this.bindPhoneLayout = bindPhoneLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved while attachment is left to the
    // check below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout bindPhoneLayout = (FrameLayout) rootView;

    return new ActivityBindPhoneBinding((FrameLayout) rootView, bindPhoneLayout);
  }
}
