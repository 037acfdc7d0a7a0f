/*
 * Holds direct references to the views of the login dialog layout, found once by id so callers
 * need no further lookups. inflate builds the layout and hands its root to bind. bind looks up
 * each of the twelve child views in turn and either builds the holder or throws, naming the first
 * id it cannot find. Fields are final and set only in the constructor.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

public final class DialogLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton checkBox;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout llLoginItem;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvLoginPrivate;

  @NonNull
  public final TextView tvLoginQq;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginWeibo;

  @NonNull
  public final TextView tvLoginWeixin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCenter;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton checkBox, @NonNull ImageView ivDismiss,
      @NonNull LinearLayout llLoginItem, @NonNull TextView tvLoginHint,
      @NonNull TextView tvLoginPrivate, @NonNull TextView tvLoginQq,
      @NonNull TextView tvLoginService, @NonNull TextView tvLoginTip,
      @NonNull TextView tvLoginWeibo, @NonNull TextView tvLoginWeixin, @NonNull TextView tvTitle,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivDismiss = ivDismiss;
    this.llLoginItem = llLoginItem;
    this.tvLoginHint = tvLoginHint;
    this.tvLoginPrivate = tvLoginPrivate;
    this.tvLoginQq = tvLoginQq;
    this.tvLoginService = tvLoginService;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginWeibo = tvLoginWeibo;
    this.tvLoginWeixin = tvLoginWeixin;
    this.tvTitle = tvTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never letting the inflater attach gives the root layout params made
    // for that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the error
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.check_box;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth.
      AppCompatImageButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ll_login_item;
      LinearLayout llLoginItem = rootView.findViewById(id);
      if (llLoginItem == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = rootView.findViewById(id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_login_private;
      TextView tvLoginPrivate = rootView.findViewById(id);
      if (tvLoginPrivate == null) {
        break missingId;
      }

      id = R.id.tv_login_qq;
      TextView tvLoginQq = rootView.findViewById(id);
      if (tvLoginQq == null) {
        break missingId;
      }

      id = R.id.tv_login_service;
      TextView tvLoginService = rootView.findViewById(id);
      if (tvLoginService == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_login_weibo;
      TextView tvLoginWeibo = rootView.findViewById(id);
      if (tvLoginWeibo == null) {
        break missingId;
      }

      id = R.id.tv_login_weixin;
      TextView tvLoginWeixin = rootView.findViewById(id);
      if (tvLoginWeixin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogLoginBinding((ConstraintLayout) rootView, checkBox, ivDismiss, llLoginItem,
          tvLoginHint, tvLoginPrivate, tvLoginQq, tvLoginService, tvLoginTip, tvLoginWeibo,
          tvLoginWeixin, tvTitle, viewCenter);
    }
    // Example: if no view has tv_title, id is R.id.tv_title here and the message ends with that
    // id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
