/*
 * Binds the dialog_login_splash layout, whose root is a ConstraintLayout, and exposes sixteen
 * required child views as final fields. inflate creates the tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing id. A binding that is
 * returned therefore never holds a null view.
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

public final class LoginSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.check_box. Because the field is typed as AppCompatImageButton, a view of
   * another class under that id fails at the assignment in bind.
   */
  @NonNull
  public final AppCompatImageButton checkBox;

  @NonNull
  public final TextView deviceLoginText;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final ImageView launcherIconImage;

  @NonNull
  public final LinearLayout loginItemLayout;

  @NonNull
  public final TextView loginHintText;

  @NonNull
  public final TextView loginPrivateText;

  @NonNull
  public final LinearLayout privateContainer;

  @NonNull
  public final TextView loginQqText;

  @NonNull
  public final TextView loginServiceText;

  @NonNull
  public final TextView loginTipText;

  @NonNull
  public final TextView loginWeiboText;

  @NonNull
  public final TextView loginWeixinText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewCenter;

  /**
   * Takes the views in the same order bind looks them up, which differs from the order the fields
   * are declared. The constructor is private, so instances come only from bind.
   */
  private LoginSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton checkBox, @NonNull ImageView dismissImage,
      @NonNull ImageView launcherIconImage, @NonNull LinearLayout loginItemLayout,
      @NonNull LinearLayout privateContainer, @NonNull View statusBarView,
      @NonNull TextView deviceLoginText, @NonNull TextView loginHintText,
      @NonNull TextView loginPrivateText, @NonNull TextView loginQqText,
      @NonNull TextView loginServiceText, @NonNull TextView loginTipText,
      @NonNull TextView loginWeiboText, @NonNull TextView loginWeixinText,
      @NonNull TextView titleText, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.deviceLoginText = deviceLoginText;
    this.dismissImage = dismissImage;
    this.launcherIconImage = launcherIconImage;
    this.loginItemLayout = loginItemLayout;
    this.loginHintText = loginHintText;
    this.loginPrivateText = loginPrivateText;
    this.privateContainer = privateContainer;
    this.loginQqText = loginQqText;
    this.loginServiceText = loginServiceText;
    this.loginTipText = loginTipText;
    this.loginWeiboText = loginWeiboText;
    this.loginWeixinText = loginWeixinText;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: passing true would make inflate return parent, while bind
    // needs the inflated root. Attaching is done with addView instead.
    View root = inflater.inflate(R.layout.dialog_login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: check_box
      // is tried first and view_center last.
      id = R.id.check_box;
      AppCompatImageButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView dismissImage = rootView.findViewById(id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.iv_launcher_icon;
      ImageView launcherIconImage = rootView.findViewById(id);
      if (launcherIconImage == null) {
        break missingId;
      }

      id = R.id.ll_login_item;
      LinearLayout loginItemLayout = rootView.findViewById(id);
      if (loginItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_private_container;
      LinearLayout privateContainer = rootView.findViewById(id);
      if (privateContainer == null) {
        break missingId;
      }

      // status_bar_view is fetched as a plain View, so a view of any type with that id passes.
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_device_login;
      TextView deviceLoginText = rootView.findViewById(id);
      if (deviceLoginText == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView loginHintText = rootView.findViewById(id);
      if (loginHintText == null) {
        break missingId;
      }

      id = R.id.tv_login_private;
      TextView loginPrivateText = rootView.findViewById(id);
      if (loginPrivateText == null) {
        break missingId;
      }

      // For example, if every view up to tv_login_private is present and tv_login_qq is absent, id
      // is R.id.tv_login_qq at the break and the message names that resource.
      id = R.id.tv_login_qq;
      TextView loginQqText = rootView.findViewById(id);
      if (loginQqText == null) {
        break missingId;
      }

      id = R.id.tv_login_service;
      TextView loginServiceText = rootView.findViewById(id);
      if (loginServiceText == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView loginTipText = rootView.findViewById(id);
      if (loginTipText == null) {
        break missingId;
      }

      id = R.id.tv_login_weibo;
      TextView loginWeiboText = rootView.findViewById(id);
      if (loginWeiboText == null) {
        break missingId;
      }

      id = R.id.tv_login_weixin;
      TextView loginWeixinText = rootView.findViewById(id);
      if (loginWeixinText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast assumes the layout root
      // is a ConstraintLayout.
      return new LoginSplashBinding((ConstraintLayout) rootView, checkBox, dismissImage,
          launcherIconImage, loginItemLayout, privateContainer, statusBarView, deviceLoginText,
          loginHintText, loginPrivateText, loginQqText, loginServiceText, loginTipText,
          loginWeiboText, loginWeixinText, titleText, viewCenter);
    }
    // Resolves id to its package:type/name form for the message. id always holds the last id that
    // was tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
