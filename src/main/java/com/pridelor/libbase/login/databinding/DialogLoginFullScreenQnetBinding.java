/*
 * Connects a ScrollView-rooted login dialog layout to typed references for its twenty-eight
 * required child views, so callers reach each view through a field instead of repeated lookups.
 * Callers either use an inflate method, which creates the layout and then calls bind, or pass an
 * already inflated root straight to bind. bind looks up every child by id in a fixed order and
 * builds the instance only when all are found; otherwise it throws, naming the first id that could
 * not be found. Once built, the instance holds final references that are never reassigned.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.login.R;

/**
 * Holds one final reference per required view plus the root; the constructor is private, so bind
 * is the only way to obtain an instance.
 */
public final class DialogLoginFullScreenQnetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and typed as ScrollView; bind casts the view it
   * receives to this type, so that view must be the layout's top-level view, not a child or a
   * wrapping parent.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so callers may use them without null checks for the life of the instance.
   */
  @NonNull
  public final AppCompatImageButton checkBox;

  /**
   * Guidelines are found and null-checked the same way as the visible views, so removing one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLogo;

  @NonNull
  public final Guideline guidelineWx;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout layoutAgree;

  @NonNull
  public final ConstraintLayout layoutLoginItemQq;

  @NonNull
  public final ConstraintLayout layoutLoginItemWx;

  @NonNull
  public final LinearLayout qnetPhoneOneClickLogin;

  @NonNull
  public final LinearLayout qnetQrcodeLogin;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvFeed;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvLoginPhoneLast;

  @NonNull
  public final TextView tvLoginPrivate;

  @NonNull
  public final TextView tvLoginQq;

  @NonNull
  public final TextView tvLoginQqLast;

  @NonNull
  public final TextView tvLoginQrcodeLast;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginWeibo;

  @NonNull
  public final TextView tvLoginWeixin;

  @NonNull
  public final TextView tvLoginWxLast;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewOtherEnd;

  @NonNull
  public final View viewOtherStart;

  /**
   * Only stores the references it receives; all lookup and null checking happens in bind before
   * this is called, and the arguments arrive in the order the fields are declared.
   */
  private DialogLoginFullScreenQnetBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton checkBox, @NonNull Guideline guidelineLogo,
      @NonNull Guideline guidelineWx, @NonNull ImageView ivAppLogo, @NonNull ImageView ivDismiss,
      @NonNull LinearLayout layoutAgree, @NonNull ConstraintLayout layoutLoginItemQq,
      @NonNull ConstraintLayout layoutLoginItemWx,
      @NonNull LinearLayout qnetPhoneOneClickLogin, @NonNull LinearLayout qnetQrcodeLogin,
      @NonNull View statusBarView, @NonNull TextView tvFeed, @NonNull TextView tvLoginHint,
      @NonNull TextView tvLoginPhoneLast, @NonNull TextView tvLoginPrivate,
      @NonNull TextView tvLoginQq, @NonNull TextView tvLoginQqLast,
      @NonNull TextView tvLoginQrcodeLast, @NonNull TextView tvLoginService,
      @NonNull TextView tvLoginTip, @NonNull TextView tvLoginWeibo, @NonNull TextView tvLoginWeixin,
      @NonNull TextView tvLoginWxLast, @NonNull TextView tvOther, @NonNull TextView tvTitle,
      @NonNull View viewCenter, @NonNull View viewOtherEnd, @NonNull View viewOtherStart) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.guidelineLogo = guidelineLogo;
    this.guidelineWx = guidelineWx;
    this.ivAppLogo = ivAppLogo;
    this.ivDismiss = ivDismiss;
    this.layoutAgree = layoutAgree;
    this.layoutLoginItemQq = layoutLoginItemQq;
    this.layoutLoginItemWx = layoutLoginItemWx;
    this.qnetPhoneOneClickLogin = qnetPhoneOneClickLogin;
    this.qnetQrcodeLogin = qnetQrcodeLogin;
    this.statusBarView = statusBarView;
    this.tvFeed = tvFeed;
    this.tvLoginHint = tvLoginHint;
    this.tvLoginPhoneLast = tvLoginPhoneLast;
    this.tvLoginPrivate = tvLoginPrivate;
    this.tvLoginQq = tvLoginQq;
    this.tvLoginQqLast = tvLoginQqLast;
    this.tvLoginQrcodeLast = tvLoginQrcodeLast;
    this.tvLoginService = tvLoginService;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginWeibo = tvLoginWeibo;
    this.tvLoginWeixin = tvLoginWeixin;
    this.tvLoginWxLast = tvLoginWxLast;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
    this.viewCenter = viewCenter;
    this.viewOtherEnd = viewOtherEnd;
    this.viewOtherStart = viewOtherStart;
  }

  /**
   * Meets the ViewBinding contract by returning the same object as getRootLayout, typed as a plain
   * View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Returns the root with its concrete ScrollView type, for callers that need scroll-specific
   * methods without casting.
   */
  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller decides where to place getRoot().
   */
  @NonNull
  public static DialogLoginFullScreenQnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, because the root is added to it
   * directly; the parent is still passed to the inflater so the root's layout parameters are
   * created for that parent type.
   */
  @NonNull
  public static DialogLoginFullScreenQnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs because it looks up children under that root and casts it; attaching, when asked,
    // is done by the next step instead.
    View root = inflater.inflate(R.layout.dialog_login_full_screen_qnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a required view is missing the exception is thrown
    // after the root is already in the parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a layout inflated elsewhere, as long as it is the
   * top-level view of this layout and every required id is present on it or below it.
   */
  @NonNull
  public static DialogLoginFullScreenQnetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be turned into a name for the error.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path; the
    // block cannot end normally because its last statement returns.
    missingId: {
      // Each step sets id before calling findViewById, so id always matches the view just looked
      // up; the lookups run in this fixed order and stop at the first miss, so one call reports
      // only one missing view.
      id = R.id.check_box;
      AppCompatImageButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guideline_logo;
      Guideline guidelineLogo = rootView.findViewById(id);
      if (guidelineLogo == null) {
        break missingId;
      }

      id = R.id.guideline_wx;
      Guideline guidelineWx = rootView.findViewById(id);
      if (guidelineWx == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.layout_agree;
      LinearLayout layoutAgree = rootView.findViewById(id);
      if (layoutAgree == null) {
        break missingId;
      }

      id = R.id.layout_login_item_qq;
      ConstraintLayout layoutLoginItemQq = rootView.findViewById(id);
      if (layoutLoginItemQq == null) {
        break missingId;
      }

      id = R.id.layout_login_item_wx;
      ConstraintLayout layoutLoginItemWx = rootView.findViewById(id);
      if (layoutLoginItemWx == null) {
        break missingId;
      }

      id = R.id.qnet_phone_one_click_login;
      LinearLayout qnetPhoneOneClickLogin = rootView.findViewById(id);
      if (qnetPhoneOneClickLogin == null) {
        break missingId;
      }

      id = R.id.qnet_qrcode_login;
      LinearLayout qnetQrcodeLogin = rootView.findViewById(id);
      if (qnetQrcodeLogin == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // For example, if the layout lacks tv_feed, the eleven lookups above succeed, id is set to
      // R.id.tv_feed, this lookup returns null, and the message names tv_feed even if later views
      // are missing too.
      id = R.id.tv_feed;
      TextView tvFeed = rootView.findViewById(id);
      if (tvFeed == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = rootView.findViewById(id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_last;
      TextView tvLoginPhoneLast = rootView.findViewById(id);
      if (tvLoginPhoneLast == null) {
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

      id = R.id.tv_login_qq_last;
      TextView tvLoginQqLast = rootView.findViewById(id);
      if (tvLoginQqLast == null) {
        break missingId;
      }

      id = R.id.tv_login_qrcode_last;
      TextView tvLoginQrcodeLast = rootView.findViewById(id);
      if (tvLoginQrcodeLast == null) {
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

      id = R.id.tv_login_wx_last;
      TextView tvLoginWxLast = rootView.findViewById(id);
      if (tvLoginWxLast == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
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

      id = R.id.view_other_end;
      View viewOtherEnd = rootView.findViewById(id);
      if (viewOtherEnd == null) {
        break missingId;
      }

      id = R.id.view_other_start;
      View viewOtherStart = rootView.findViewById(id);
      if (viewOtherStart == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; a root of another type passes every lookup
      // above and then throws ClassCastException here.
      return new DialogLoginFullScreenQnetBinding((ScrollView) rootView, checkBox, guidelineLogo,
          guidelineWx, ivAppLogo, ivDismiss, layoutAgree, layoutLoginItemQq, layoutLoginItemWx,
          qnetPhoneOneClickLogin, qnetQrcodeLogin, statusBarView, tvFeed, tvLoginHint,
          tvLoginPhoneLast, tvLoginPrivate, tvLoginQq, tvLoginQqLast, tvLoginQrcodeLast,
          tvLoginService, tvLoginTip, tvLoginWeibo, tvLoginWeixin, tvLoginWxLast, tvOther, tvTitle,
          viewCenter, viewOtherEnd, viewOtherStart);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // shows which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to catch binding
    // failures must catch that type; the root's resources must also resolve the id, or
    // getResourceName throws first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
