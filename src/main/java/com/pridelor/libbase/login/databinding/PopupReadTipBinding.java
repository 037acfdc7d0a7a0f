/*
 * View-binding holder for popup_read_tip, which exposes no child views, so the holder keeps only
 * its ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes
 * it to bind, which wraps it after a null check.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

import java.util.Objects;

public final class PopupReadTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopupReadTipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, not the parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.popup_read_tip, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the root as the returned view; attachToParent true with a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadTipBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A view that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new PopupReadTipBinding((ConstraintLayout) rootView);
  }
}
