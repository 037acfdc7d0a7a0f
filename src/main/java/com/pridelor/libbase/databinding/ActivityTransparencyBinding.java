/*
 * Inflates the activity_transparency layout. Its root ConstraintLayout is itself the only bound
 * view, so transparencyLayout and the root are the same object.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class ActivityTransparencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout transparencyLayout;

  private ActivityTransparencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout transparencyLayout) {
    this.rootView = rootView;
    this.transparencyLayout = transparencyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout root. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_transparency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparencyBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so this check turns one into an exception that
    // names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast, and a root of another type throws
    // ClassCastException.
    ConstraintLayout transparencyLayout = (ConstraintLayout) rootView;

    return new ActivityTransparencyBinding((ConstraintLayout) rootView, transparencyLayout);
  }
}
