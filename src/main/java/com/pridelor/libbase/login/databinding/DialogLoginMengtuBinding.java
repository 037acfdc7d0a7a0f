/*
 * Maps a ConstraintLayout-rooted login dialog layout onto typed fields for its fifteen required
 * child views. The inflate methods create the view tree and hand its root to bind, which finds
 * each child by id and builds the instance only if every one exists, otherwise throwing with the
 * first missing id's name. Several field names differ from the ids they are filled from, so
 * lookups follow the ids written in bind, not the field names.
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

public final class DialogLoginMengtuBinding implements ViewBinding {
  /**
   * Private root typed as ConstraintLayout; bind casts the view it receives to this type, so a
   * root of another type fails with ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton checkBox;

  /**
   * The field name drops the prefix of its id: bind fills it from R.id.iv_dismiss, so renaming
   * that id in the layout means changing bind, not this field.
   */
  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView launcherIcon;

  /**
   * Filled from R.id.ll_login_item; in the same way privateContainer comes from
   * R.id.ll_private_container and launcherIcon from R.id.iv_launcher_icon.
   */
  @NonNull
  public final LinearLayout loginItem;

  @NonNull
  public final LinearLayout privateContainer;

  @NonNull
  public final View statusBarView;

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
   * Stores references that are already checked; bind is the sole caller and passes them in
   * declaration order.
   */
  private DialogLoginMengtuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton checkBox, @NonNull ImageView dismiss,
      @NonNull ImageView launcherIcon, @NonNull LinearLayout loginItem,
      @NonNull LinearLayout privateContainer, @NonNull View statusBarView,
      @NonNull TextView tvLoginHint, @NonNull TextView tvLoginPrivate, @NonNull TextView tvLoginQq,
      @NonNull TextView tvLoginService, @NonNull TextView tvLoginTip, @NonNull TextView tvLoginWeibo,
      @NonNull TextView tvLoginWeixin, @NonNull TextView tvTitle, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dismiss = dismiss;
    this.launcherIcon = launcherIcon;
    this.loginItem = loginItem;
    this.privateContainer = privateContainer;
    this.statusBarView = statusBarView;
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

  /**
   * Returns the root as a plain View for the ViewBinding contract; getRootLayout gives the same
   * object typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogLoginMengtuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater still receives the parent with
   * attaching turned off, so the root gets layout parameters suited to that parent while bind
   * still gets the layout's own root.
   */
  @NonNull
  public static DialogLoginMengtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_mengtu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen ids in declaration order and stops at the first one findViewById cannot
   * find; the id variable keeps that id for the error message below.
   */
  @NonNull
  public static DialogLoginMengtuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatImageButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // For example, a layout that has check_box but lacks iv_dismiss passes the first lookup,
      // breaks here with id equal to R.id.iv_dismiss, and the exception names iv_dismiss, not the
      // field name dismiss.
      id = R.id.iv_dismiss;
      ImageView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.iv_launcher_icon;
      ImageView launcherIcon = rootView.findViewById(id);
      if (launcherIcon == null) {
        break missingId;
      }

      id = R.id.ll_login_item;
      LinearLayout loginItem = rootView.findViewById(id);
      if (loginItem == null) {
        break missingId;
      }

      id = R.id.ll_private_container;
      LinearLayout privateContainer = rootView.findViewById(id);
      if (privateContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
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

      return new DialogLoginMengtuBinding((ConstraintLayout) rootView, checkBox, dismiss,
          launcherIcon, loginItem, privateContainer, statusBarView, tvLoginHint, tvLoginPrivate,
          tvLoginQq, tvLoginService, tvLoginTip, tvLoginWeibo, tvLoginWeixin, tvTitle, viewCenter);
    }
    // The failing id is resolved through the root's resources, and its name is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
