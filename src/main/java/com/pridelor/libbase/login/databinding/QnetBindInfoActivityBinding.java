/*
 * Binds the eight required child views of qnet_bind_info_activity under a ConstraintLayout root.
 * The views are an icon container, two images, a ShapeableImageView, a MaterialToolbar and three
 * text views. bind searches for each view in a fixed order and stops at the first one that is
 * absent. That view's resource name goes into a NullPointerException, so a layout missing several
 * views reports only the earliest. inflate creates the tree detached, optionally adds it to a
 * parent, and passes the root to bind.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.login.R;

public final class QnetBindInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final ImageView ivLoginType;

  @NonNull
  public final ImageView ivPhoneDefaultIcon;

  /**
   * Typed as Material's ShapeableImageView rather than ImageView, so code can use its shape
   * features directly.
   */
  @NonNull
  public final ShapeableImageView ivUserIcon;

  /**
   * A Material toolbar inside the layout, not an action bar supplied by the host.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvUserName;

  private QnetBindInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIconContainer, @NonNull ImageView ivLoginType,
      @NonNull ImageView ivPhoneDefaultIcon, @NonNull ShapeableImageView ivUserIcon,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvHint, @NonNull TextView tvUnbind,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.ivLoginType = ivLoginType;
    this.ivPhoneDefaultIcon = ivPhoneDefaultIcon;
    this.ivUserIcon = ivUserIcon;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvUnbind = tvUnbind;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnetBindInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnetBindInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qnet_bind_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnetBindInfoActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order matches the fields: if fl_icon_container and tv_unbind are both missing,
      // fl_icon_container is reported.
      id = R.id.fl_icon_container;
      FrameLayout flIconContainer = rootView.findViewById(id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.iv_login_type;
      ImageView ivLoginType = rootView.findViewById(id);
      if (ivLoginType == null) {
        break missingId;
      }

      id = R.id.iv_phone_default_icon;
      ImageView ivPhoneDefaultIcon = rootView.findViewById(id);
      if (ivPhoneDefaultIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      // findViewById is generic, so a view with this id that is not a ShapeableImageView throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same implicit cast applies: the view must be a MaterialToolbar, not a platform
      // Toolbar.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = rootView.findViewById(id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new QnetBindInfoActivityBinding((ConstraintLayout) rootView, flIconContainer,
          ivLoginType, ivPhoneDefaultIcon, ivUserIcon, toolbar, tvHint, tvUnbind, tvUserName);
    }
    // Resolves the last assigned id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
