/*
 * Binds a layout whose only exposed element is its FrameLayout root, offered both through getRoot
 * and as splashLayout. inflate builds the layout and passes it to bind, which does no child
 * lookups.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout splashLayout;

  private SplashActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout splashLayout) {
    this.rootView = rootView;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qnet_libbase_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // With no child to search there is no missing-ID path, so a null root is the only failure this
    // method reports by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the splash layout, so both fields reference one object; a root
    // that is not a FrameLayout throws ClassCastException.
    FrameLayout splashLayout = (FrameLayout) rootView;

    return new SplashActivityBinding((FrameLayout) rootView, splashLayout);
  }
}
