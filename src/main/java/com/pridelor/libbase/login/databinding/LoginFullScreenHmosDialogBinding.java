/*
 * Gives typed, final references to the views of the dialog_login_full_screen_hmos layout, whose
 * root is a ScrollView. The inflate overloads build that hierarchy and pass its root to bind. bind
 * runs twenty-seven id lookups in alphabetical order of id name, then either hands all the views
 * to the private constructor or throws naming the first id that returned null. Compared with
 * LoginFullScreenDialogBinding, it also binds guideline_other and tv_login_phone, does not bind
 * tv_login_qq, tv_login_weibo or tv_login_weixin, and expects different container classes under
 * several shared ids.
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

public final class LoginFullScreenHmosDialogBinding implements ViewBinding {
    /**
     * Scrolling root, returned typed by getLayout and as a View by getRoot.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final AppCompatImageButton checkBox;
    /**
     * Three guidelines are bound here; as Guideline views they are found by the ordinary
     * findViewById search in bind.
     */
    @NonNull
    public final Guideline logoGuideline;
    @NonNull
    public final Guideline wxGuideline;
    @NonNull
    public final Guideline otherGuideline;
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final ImageView dismiss;
    @NonNull
    public final LinearLayout agreeLayout;
    /**
     * Unlike LoginFullScreenDialogBinding, the rows under layout_login_item_qq and
     * layout_login_item_wx are LinearLayouts, and the one under qnet_phone_one_click_login is a
     * ConstraintLayout. A layout built for one class therefore fails the casts in the other's
     * bind.
     */
    @NonNull
    public final LinearLayout qqLoginLayout;
    @NonNull
    public final LinearLayout wxLoginLayout;
    @NonNull
    public final ConstraintLayout phoneOneClickLogin;
    @NonNull
    public final LinearLayout qrcodeLogin;
    /**
     * Held as plain View, like center, otherEnd and otherStart, so bind accepts any view class
     * under these ids.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView feed;
    @NonNull
    public final TextView loginHint;
    /**
     * Bound from tv_login_phone, a text view this binding has and LoginFullScreenDialogBinding
     * does not.
     */
    @NonNull
    public final TextView loginPhone;
    @NonNull
    public final TextView loginPhoneLast;
    @NonNull
    public final TextView loginPrivate;
    @NonNull
    public final TextView qrcodeLoginLast;
    @NonNull
    public final TextView qqLoginLast;
    @NonNull
    public final TextView loginService;
    @NonNull
    public final TextView loginTip;
    @NonNull
    public final TextView wxLoginLast;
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
     * Takes the root plus twenty-seven views in positional order; twelve are TextViews and three
     * are Guidelines, so swapping two of the same type in the call in bind still compiles and
     * crosses the fields. The parameters list otherGuideline before wxGuideline, the reverse of
     * the field declarations, and assignment by name keeps that harmless.
     */
    private LoginFullScreenHmosDialogBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatImageButton checkBox, @NonNull Guideline logoGuideline,
            @NonNull Guideline otherGuideline, @NonNull Guideline wxGuideline,
            @NonNull ImageView appLogo, @NonNull ImageView dismiss,
            @NonNull LinearLayout agreeLayout, @NonNull LinearLayout qqLoginLayout,
            @NonNull LinearLayout wxLoginLayout, @NonNull ConstraintLayout phoneOneClickLogin,
            @NonNull LinearLayout qrcodeLogin, @NonNull View statusBar, @NonNull TextView feed,
            @NonNull TextView loginHint, @NonNull TextView loginPhone,
            @NonNull TextView loginPhoneLast, @NonNull TextView loginPrivate,
            @NonNull TextView qqLoginLast, @NonNull TextView qrcodeLoginLast,
            @NonNull TextView loginService, @NonNull TextView loginTip,
            @NonNull TextView wxLoginLast, @NonNull View center, @NonNull TextView other,
            @NonNull View otherEnd, @NonNull View otherStart, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.logoGuideline = logoGuideline;
        this.wxGuideline = wxGuideline;
        this.otherGuideline = otherGuideline;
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
        this.loginPhone = loginPhone;
        this.loginPhoneLast = loginPhoneLast;
        this.loginPrivate = loginPrivate;
        this.qrcodeLoginLast = qrcodeLoginLast;
        this.qqLoginLast = qqLoginLast;
        this.loginService = loginService;
        this.loginTip = loginTip;
        this.wxLoginLast = wxLoginLast;
        this.center = center;
        this.other = other;
        this.otherEnd = otherEnd;
        this.otherStart = otherStart;
        this.title = title;
    }

    /**
     * Delegates to getLayout so both accessors always return the same ScrollView.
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
     * Without a parent, the root's layout_ attributes are not turned into layout params, so a
     * caller that adds the root elsewhere must give it params.
     */
    @NonNull
    public static LoginFullScreenHmosDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFullScreenHmosDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the ScrollView, not the parent; the
        // parent, when given, still supplies layout params for it.
        View root = inflater.inflate(R.layout.dialog_login_full_screen_hmos, parent, false);
        // The manual add keeps the returned view equal to the layout root whether or not the
        // caller asked to attach.
        if (attachToParent) {
             parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFullScreenHmosDialogBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so it always names the lookup that ended the chain.
        int id;
        id = R.id.check_box;
        AppCompatImageButton checkBox = (AppCompatImageButton) rootView.findViewById(id);
        if (checkBox != null) {
          id = R.id.guideline_logo;
          Guideline logoGuideline = (Guideline) rootView.findViewById(id);
          if (logoGuideline != null) {
            // guideline_other sorts between guideline_logo and guideline_wx, so it is checked in
            // that position; the constructor takes the guidelines in this same order.
            id = R.id.guideline_other;
            Guideline otherGuideline = (Guideline) rootView.findViewById(id);
            if (otherGuideline != null) {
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
                      LinearLayout qqLoginLayout = (LinearLayout) rootView.findViewById(id);
                      if (qqLoginLayout != null) {
                        id = R.id.layout_login_item_wx;
                        LinearLayout wxLoginLayout = (LinearLayout) rootView.findViewById(id);
                        if (wxLoginLayout != null) {
                          id = R.id.qnet_phone_one_click_login;
                          // A view under qnet_phone_one_click_login that is not a ConstraintLayout
                          // makes this cast throw ClassCastException, which leaves bind instead of
                          // the missing-view error.
                          ConstraintLayout phoneOneClickLogin = (ConstraintLayout) rootView.findViewById(id);
                          if (phoneOneClickLogin != null) {
                            id = R.id.qnet_qrcode_login;
                            LinearLayout qrcodeLogin = (LinearLayout) rootView.findViewById(id);
                            if (qrcodeLogin != null) {
                              id = R.id.status_bar_view;
                              View statusBar = rootView.findViewById(id);
                              if (statusBar != null) {
                                id = R.id.tv_feed;
                                TextView feed = (TextView) rootView.findViewById(id);
                                if (feed != null) {
                                  id = R.id.tv_login_hint;
                                  TextView loginHint = (TextView) rootView.findViewById(id);
                                  if (loginHint != null) {
                                    // tv_login_phone comes right after tv_login_hint in id order,
                                    // so a layout lacking both is reported as missing
                                    // tv_login_hint.
                                    id = R.id.tv_login_phone;
                                    TextView loginPhone = (TextView) rootView.findViewById(id);
                                    if (loginPhone != null) {
                                      id = R.id.tv_login_phone_last;
                                      TextView loginPhoneLast = (TextView) rootView.findViewById(id);
                                      if (loginPhoneLast != null) {
                                        id = R.id.tv_login_private;
                                        TextView loginPrivate = (TextView) rootView.findViewById(id);
                                        if (loginPrivate != null) {
                                          // tv_login_qq_last is looked up before
                                          // tv_login_qrcode_last, and the call below passes them
                                          // in that order, while the fields declare
                                          // qrcodeLoginLast first. Assignment by name keeps each
                                          // view on its own field.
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
                                                        if (center != null) {
                                                          id = R.id.view_other_end;
                                                          View otherEnd = rootView.findViewById(id);
                                                          if (otherEnd != null) {
                                                            id = R.id.view_other_start;
                                                            View otherStart = rootView.findViewById(id);
                                                            if (otherStart != null) {
                                                              // Reached only when all twenty-seven lookups
                                                              // returned views; the root must itself be a
                                                              // ScrollView or this cast throws.
                                                              return new LoginFullScreenHmosDialogBinding((ScrollView) rootView,
                                                                  checkBox, logoGuideline, otherGuideline, wxGuideline,
                                                                  appLogo, dismiss, agreeLayout, qqLoginLayout,
                                                                  wxLoginLayout, phoneOneClickLogin, qrcodeLogin,
                                                                  statusBar, feed, loginHint, loginPhone, loginPhoneLast,
                                                                  loginPrivate, qqLoginLast, qrcodeLoginLast,
                                                                  loginService, loginTip, wxLoginLast, center, other,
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
        // For example, if every view through tv_login_tip is found but tv_login_wx_last is not, id
        // is R.id.tv_login_wx_last here. getResourceName turns it into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
