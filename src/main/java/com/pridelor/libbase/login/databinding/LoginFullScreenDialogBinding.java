/*
 * Gives typed, final references to the views of the dialog_login_full_screen layout, whose root is
 * a ScrollView. The two inflate overloads build that hierarchy and hand its root to bind. bind
 * runs twenty-eight id lookups in alphabetical order of id name and stops at the first one that
 * returns null; otherwise it passes every view to the private constructor. The failure path
 * reports only the first missing id in that order, so a layout lacking several views surfaces them
 * one run at a time. Fields are assigned once and never change.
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

public final class LoginFullScreenDialogBinding implements ViewBinding {
    /**
     * The scrolling root; getLayout returns it as a ScrollView and getRoot returns the same object
     * as a View.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Typed as AppCompatImageButton, so the view under check_box must be that class or a subclass
     * for the cast in bind to pass.
     */
    @NonNull
    public final AppCompatImageButton checkBox;
    /**
     * Guideline is a ConstraintLayout view, so guideline_logo and guideline_wx are found by the
     * same findViewById search as ordinary views.
     */
    @NonNull
    public final Guideline logoGuideline;
    @NonNull
    public final Guideline wxGuideline;
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final ImageView dismiss;
    @NonNull
    public final LinearLayout agreeLayout;
    /**
     * Both per-provider rows here are ConstraintLayouts, while phoneOneClickLogin and qrcodeLogin
     * are LinearLayouts; the casts in bind enforce these classes.
     */
    @NonNull
    public final ConstraintLayout qqLoginLayout;
    @NonNull
    public final ConstraintLayout wxLoginLayout;
    @NonNull
    public final LinearLayout phoneOneClickLogin;
    @NonNull
    public final LinearLayout qrcodeLogin;
    /**
     * statusBar, center, otherEnd and otherStart are held as plain View, so bind accepts any view
     * class under their ids.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView feed;
    @NonNull
    public final TextView loginHint;
    @NonNull
    public final TextView loginPhoneLast;
    @NonNull
    public final TextView loginPrivate;
    @NonNull
    public final TextView qqLogin;
    @NonNull
    public final TextView qqLoginLast;
    @NonNull
    public final TextView qrcodeLoginLast;
    @NonNull
    public final TextView loginService;
    @NonNull
    public final TextView loginTip;
    @NonNull
    public final TextView weiboLogin;
    @NonNull
    public final TextView wxLoginLast;
    @NonNull
    public final TextView weixinLogin;
    @NonNull
    public final View center;
    @NonNull
    public final TextView other;
    @NonNull
    public final View otherEnd;
    @NonNull
    public final View otherStart;
    @NonNull
    public final TextView title;

    /**
     * Takes the root plus twenty-eight views, fourteen of them TextViews, so the positional call
     * in bind must list them in exactly this order. A swap between two TextViews still compiles
     * and silently crosses the fields. Parameter order differs from field declaration order, which
     * is harmless because each field is assigned by name.
     */
    private LoginFullScreenDialogBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatImageButton checkBox, @NonNull Guideline logoGuideline,
            @NonNull Guideline wxGuideline, @NonNull ImageView appLogo, @NonNull ImageView dismiss,
            @NonNull LinearLayout agreeLayout, @NonNull ConstraintLayout qqLoginLayout,
            @NonNull ConstraintLayout wxLoginLayout, @NonNull LinearLayout phoneOneClickLogin,
            @NonNull LinearLayout qrcodeLogin, @NonNull View statusBar, @NonNull TextView feed,
            @NonNull TextView loginHint, @NonNull TextView loginPhoneLast,
            @NonNull TextView loginPrivate, @NonNull TextView qqLogin,
            @NonNull TextView qqLoginLast, @NonNull TextView qrcodeLoginLast,
            @NonNull TextView loginService, @NonNull TextView loginTip,
            @NonNull TextView weiboLogin, @NonNull TextView wxLoginLast,
            @NonNull TextView weixinLogin, @NonNull View center, @NonNull TextView other,
            @NonNull View otherEnd, @NonNull View otherStart, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.logoGuideline = logoGuideline;
        this.wxGuideline = wxGuideline;
        this.appLogo = appLogo;
        this.dismiss = dismiss;
        this.agreeLayout = agreeLayout;
        this.qqLoginLayout = qqLoginLayout;
        this.wxLoginLayout = wxLoginLayout;
        this.phoneOneClickLogin = phoneOneClickLogin;
        this.qrcodeLogin = qrcodeLogin;
        this.statusBar = statusBar;
        this.feed = feed;
        this.loginHint = loginHint;
        this.loginPhoneLast = loginPhoneLast;
        this.loginPrivate = loginPrivate;
        this.qqLogin = qqLogin;
        this.qqLoginLast = qqLoginLast;
        this.qrcodeLoginLast = qrcodeLoginLast;
        this.loginService = loginService;
        this.loginTip = loginTip;
        this.weiboLogin = weiboLogin;
        this.wxLoginLast = wxLoginLast;
        this.weixinLogin = weixinLogin;
        this.center = center;
        this.other = other;
        this.otherEnd = otherEnd;
        this.otherStart = otherStart;
        this.title = title;
    }

    /**
     * Delegates to getLayout, so the interface method and the typed accessor can never return
     * different objects.
     */
    @NonNull
    @Override
    public View getRoot() {
        return getLayout();
    }

    @NonNull
    public ScrollView getLayout() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, so a caller
     * that adds the root somewhere later must supply params itself.
     */
    @NonNull
    public static LoginFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the ScrollView itself, not the parent,
        // which is what bind casts to ScrollView.
        View root = inflater.inflate(R.layout.dialog_login_full_screen, parent, false);
        // Adding the root by hand after inflation lets one object both join the parent and be
        // bound.
        if (attachToParent) {
             parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFullScreenDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so whenever a lookup returns null and the nested
        // ifs fall through, id holds the id of that lookup.
        int id;
        id = R.id.check_box;
        // findViewById searches rootView and all its descendants, so a view anywhere inside the
        // scrolling content is found; if two share an id, the first one reached is used.
        AppCompatImageButton checkBox = (AppCompatImageButton) rootView.findViewById(id);
        if (checkBox != null) {
          id = R.id.guideline_logo;
          Guideline logoGuideline = (Guideline) rootView.findViewById(id);
          if (logoGuideline != null) {
            id = R.id.guideline_wx;
            Guideline wxGuideline = (Guideline) rootView.findViewById(id);
            if (wxGuideline != null) {
              id = R.id.iv_app_logo;
              ImageView appLogo = (ImageView) rootView.findViewById(id);
              if (appLogo != null) {
                id = R.id.iv_dismiss;
                ImageView dismiss = (ImageView) rootView.findViewById(id);
                if (dismiss != null) {
                  id = R.id.layout_agree;
                  LinearLayout agreeLayout = (LinearLayout) rootView.findViewById(id);
                  if (agreeLayout != null) {
                    id = R.id.layout_login_item_qq;
                    // A view under layout_login_item_qq that is not a ConstraintLayout throws
                    // ClassCastException here, which escapes bind instead of the missing-view
                    // NullPointerException.
                    ConstraintLayout qqLoginLayout = (ConstraintLayout) rootView.findViewById(id);
                    if (qqLoginLayout != null) {
                      id = R.id.layout_login_item_wx;
                      ConstraintLayout wxLoginLayout = (ConstraintLayout) rootView.findViewById(id);
                      if (wxLoginLayout != null) {
                        id = R.id.qnet_phone_one_click_login;
                        LinearLayout phoneOneClickLogin = (LinearLayout) rootView.findViewById(id);
                        if (phoneOneClickLogin != null) {
                          id = R.id.qnet_qrcode_login;
                          LinearLayout qrcodeLogin = (LinearLayout) rootView.findViewById(id);
                          if (qrcodeLogin != null) {
                            id = R.id.status_bar_view;
                            // No cast, so any view class satisfies status_bar_view; only its
                            // absence stops the chain.
                            View statusBar = rootView.findViewById(id);
                            if (statusBar != null) {
                              id = R.id.tv_feed;
                              TextView feed = (TextView) rootView.findViewById(id);
                              if (feed != null) {
                                id = R.id.tv_login_hint;
                                TextView loginHint = (TextView) rootView.findViewById(id);
                                if (loginHint != null) {
                                  id = R.id.tv_login_phone_last;
                                  TextView loginPhoneLast = (TextView) rootView.findViewById(id);
                                  if (loginPhoneLast != null) {
                                    id = R.id.tv_login_private;
                                    TextView loginPrivate = (TextView) rootView.findViewById(id);
                                    if (loginPrivate != null) {
                                      // R.id.tv_login_qq is the same constant that
                                      // BindThirdDialogBinding.bind looks up. Each search is
                                      // limited to its own rootView, so the two layouts never see
                                      // each other's views.
                                      id = R.id.tv_login_qq;
                                      TextView qqLogin = (TextView) rootView.findViewById(id);
                                      if (qqLogin != null) {
                                        id = R.id.tv_login_qq_last;
                                        TextView qqLoginLast = (TextView) rootView.findViewById(id);
                                        if (qqLoginLast != null) {
                                          id = R.id.tv_login_qrcode_last;
                                          TextView qrcodeLoginLast = (TextView) rootView.findViewById(id);
                                          if (qrcodeLoginLast != null) {
                                            id = R.id.tv_login_service;
                                            TextView loginService = (TextView) rootView.findViewById(id);
                                            if (loginService != null) {
                                              id = R.id.tv_login_tip;
                                              TextView loginTip = (TextView) rootView.findViewById(id);
                                              if (loginTip != null) {
                                                id = R.id.tv_login_weibo;
                                                TextView weiboLogin = (TextView) rootView.findViewById(id);
                                                if (weiboLogin != null) {
                                                  id = R.id.tv_login_weixin;
                                                  TextView weixinLogin = (TextView) rootView.findViewById(id);
                                                  if (weixinLogin != null) {
                                                    // tv_login_wx_last is looked up after
                                                    // tv_login_weixin because lookups follow id name
                                                    // order, although the constructor takes wxLoginLast
                                                    // before weixinLogin. The call below passes them in
                                                    // constructor order.
                                                    id = R.id.tv_login_wx_last;
                                                    TextView wxLoginLast = (TextView) rootView.findViewById(id);
                                                    if (wxLoginLast != null) {
                                                      id = R.id.tv_other;
                                                      TextView other = (TextView) rootView.findViewById(id);
                                                      if (other != null) {
                                                        id = R.id.tv_title;
                                                        TextView title = (TextView) rootView.findViewById(id);
                                                        if (title != null) {
                                                          id = R.id.view_center;
                                                          View center = rootView.findViewById(id);
                                                          // view_center, view_other_end and view_other_start
                                                          // are the last three lookups, so their absence is
                                                          // reported only after every TextView id was found.
                                                          if (center != null) {
                                                            id = R.id.view_other_end;
                                                            View otherEnd = rootView.findViewById(id);
                                                            if (otherEnd != null) {
                                                              id = R.id.view_other_start;
                                                              View otherStart = rootView.findViewById(id);
                                                              if (otherStart != null) {
                                                                // Reached only when all twenty-eight lookups
                                                                // succeeded; the root itself must be a ScrollView or
                                                                // this cast throws ClassCastException.
                                                                return new LoginFullScreenDialogBinding((ScrollView) rootView,
                                                                    checkBox, logoGuideline, wxGuideline, appLogo, dismiss,
                                                                    agreeLayout, qqLoginLayout, wxLoginLayout,
                                                                    phoneOneClickLogin, qrcodeLogin, statusBar, feed,
                                                                    loginHint, loginPhoneLast, loginPrivate, qqLogin,
                                                                    qqLoginLast, qrcodeLoginLast, loginService, loginTip,
                                                                    weiboLogin, wxLoginLast, weixinLogin, center, other,
                                                                    otherEnd, otherStart, title);
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // For example, if both tv_feed and view_center are absent, the chain stops at tv_feed, so
        // id is R.id.tv_feed and only that name appears in the message. getResourceName gives it
        // in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
