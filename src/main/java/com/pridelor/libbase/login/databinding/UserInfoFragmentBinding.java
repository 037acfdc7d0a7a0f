/*
 * Declares the typed binding for user_info_fragment as 29 final view references: the toolbar, a
 * FrameLayout container, six ConstraintLayout rows, their icons, and title and value TextViews. It
 * declares no bindable variables, so it acts as a view holder whose fields are assigned once in
 * the constructor. The static inflate and bind overloads all route to
 * ViewDataBinding.inflateInternal or bind with R.layout.user_info_fragment, taking
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.login.R;

public abstract class UserInfoFragmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id container, which the implementation maps to the last binding
   * index, 29.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Filled from the view with id ic_login_unbind_phone, while loginTypeIcon below comes from
   * iv_login_type.
   */
  @NonNull
  public final ImageView unbindPhoneIcon;

  @NonNull
  public final ImageView loginTypeIcon;

  /**
   * rightIcon1, rightIcon2, rightIcon5, rightIcon6 and rightIcon7 come from iv_right1, iv_right2,
   * iv_right5, iv_right6 and iv_right7 respectively.
   */
  @NonNull
  public final ImageView rightIcon1;

  @NonNull
  public final ImageView rightIcon2;

  @NonNull
  public final ImageView rightIcon5;

  @NonNull
  public final ImageView rightIcon6;

  @NonNull
  public final ImageView rightIcon7;

  /**
   * Filled from iv_user_icon, typed as ShapeableImageView rather than a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView userIcon;

  /**
   * The six rows map to layout ids as follows: bindPhoneLayout to layout_bind_phone, headLayout to
   * layout_head, loginTypeLayout to layout_login_type, nameLayout to layout_name, safeCenterLayout
   * to layout_safe_center and vipLayout to layout_to_vip.
   */
  @NonNull
  public final ConstraintLayout bindPhoneLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ConstraintLayout loginTypeLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout safeCenterLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  /**
   * A plain view reference from id toolbar, not an included binding, so it has no rebind of its
   * own.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The value texts loginTypeText, numberText, outLoginText, userNameText, useridText and vipText
   * come from tv_login_type, tv_number, tv_outlogin, tv_user_name, tv_userid and tv_vip.
   */
  @NonNull
  public final TextView loginTypeText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView outLoginText;

  /**
   * Each title field comes from the matching tv_title_ id, for example titleHeadText from
   * tv_title_head.
   */
  @NonNull
  public final TextView titleHeadText;

  @NonNull
  public final TextView titleLoginTypeText;

  @NonNull
  public final TextView titleNameText;

  @NonNull
  public final TextView titleNumberText;

  @NonNull
  public final TextView titleSafeText;

  @NonNull
  public final TextView titleUseridText;

  @NonNull
  public final TextView titleVipText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView useridText;

  @NonNull
  public final TextView vipText;

  /**
   * Takes the 29 views in declaration order with no null checks; the implementation passes a
   * _localFieldCount of 0 because nothing is observed.
   */
  protected UserInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView unbindPhoneIcon, ImageView loginTypeIcon,
      ImageView rightIcon1, ImageView rightIcon2, ImageView rightIcon5, ImageView rightIcon6,
      ImageView rightIcon7, ShapeableImageView userIcon, ConstraintLayout bindPhoneLayout,
      ConstraintLayout headLayout, ConstraintLayout loginTypeLayout, ConstraintLayout nameLayout,
      ConstraintLayout safeCenterLayout, ConstraintLayout vipLayout, MaterialToolbar toolbar,
      TextView loginTypeText, TextView numberText, TextView outLoginText, TextView titleHeadText,
      TextView titleLoginTypeText, TextView titleNameText, TextView titleNumberText,
      TextView titleSafeText, TextView titleUseridText, TextView titleVipText,
      TextView userNameText, TextView useridText, TextView vipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.unbindPhoneIcon = unbindPhoneIcon;
    this.loginTypeIcon = loginTypeIcon;
    this.rightIcon1 = rightIcon1;
    this.rightIcon2 = rightIcon2;
    this.rightIcon5 = rightIcon5;
    this.rightIcon6 = rightIcon6;
    this.rightIcon7 = rightIcon7;
    this.userIcon = userIcon;
    this.bindPhoneLayout = bindPhoneLayout;
    this.headLayout = headLayout;
    this.loginTypeLayout = loginTypeLayout;
    this.nameLayout = nameLayout;
    this.safeCenterLayout = safeCenterLayout;
    this.vipLayout = vipLayout;
    this.toolbar = toolbar;
    this.loginTypeText = loginTypeText;
    this.numberText = numberText;
    this.outLoginText = outLoginText;
    this.titleHeadText = titleHeadText;
    this.titleLoginTypeText = titleLoginTypeText;
    this.titleNameText = titleNameText;
    this.titleNumberText = titleNumberText;
    this.titleSafeText = titleSafeText;
    this.titleUseridText = titleUseridText;
    this.titleVipText = titleVipText;
    this.userNameText = userNameText;
    this.useridText = useridText;
    this.vipText = vipText;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload and the four-argument one build the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserInfoFragmentBinding>inflateInternal(inflater, R.layout.user_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<UserInfoFragmentBinding>inflateInternal(inflater, R.layout.user_info_fragment, null, false, component);
  }

  public static UserInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_info_fragment, since the layout id selects
    // the binding class.
    return (UserInfoFragmentBinding)bind(component, view, R.layout.user_info_fragment);
  }
}
