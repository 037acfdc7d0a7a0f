/*
 * Wraps the root RelativeLayout of the jverification_demo_dialog_login_title layout as a view
 * binding that holds no child view references; inflate creates the tree and bind casts an existing
 * root.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class DialogLoginTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogLoginTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the view is added
    // afterwards with addView, so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.jverification_demo_dialog_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginTitleBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView. A root that is not a RelativeLayout fails at
    // the cast with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoginTitleBinding((RelativeLayout) rootView);
  }
}
