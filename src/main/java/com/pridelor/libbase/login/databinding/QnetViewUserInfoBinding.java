/*
 * View-binding holder for qnet_view_user_info, covering four required child views under a
 * ConstraintLayout root: an avatar image, a second image, and two text views. bind looks them up
 * in field order; the first absent one ends the search, and its resource name goes into a
 * NullPointerException. inflate builds the layout detached, optionally attaches it, and delegates
 * to bind.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class QnetViewUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeadRight;

  @NonNull
  public final TextView tvUnloginHint;

  @NonNull
  public final TextView tvUsername;

  private QnetViewUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHeadRight, @NonNull TextView tvUnloginHint,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHeadRight = ivHeadRight;
    this.tvUnloginHint = tvUnloginHint;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnetViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnetViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.qnet_view_user_info, parent, false);
    if (attachToParent) {
      // Manual attach after inflating; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnetViewUserInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with iv_avatar and tv_username both
      // missing, the message names iv_avatar.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      ImageView ivHeadRight = rootView.findViewById(id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.tv_unlogin_hint;
      // Assigning through the generic findViewById casts, so a view with this id that is not a
      // TextView throws ClassCastException.
      TextView tvUnloginHint = rootView.findViewById(id);
      if (tvUnloginHint == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root is cast last, so a wrong root type fails
      // here.
      return new QnetViewUserInfoBinding((ConstraintLayout) rootView, ivAvatar, ivHeadRight,
          tvUnloginHint, tvUsername);
    }
    // id still holds the first failed lookup, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
