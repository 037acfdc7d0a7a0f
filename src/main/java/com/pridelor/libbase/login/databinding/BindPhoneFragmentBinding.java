/*
 * Declares the data-binding contract for the bind_phone_fragment layout: final references to its
 * views, including an included toolbar binding and a PinView, plus two bindable variables, a
 * BindPhoneViewModel and a click handler. Concrete subclasses supply both setters, while the
 * getters read the protected fields directly. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.bind_phone_fragment. Where
 * no component is given, it defaults to DataBindingUtil.getDefaultComponent().
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneFragment;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel;
import com.pridelor.libbase.login.view.pinview.PinView;

public abstract class BindPhoneFragmentBinding extends ViewDataBinding {
  /**
   * Starts null, and getViewModel reads it directly, so it stays null until an implementation of
   * setViewModel stores a value.
   */
  @Bindable
  protected BindPhoneViewModel mViewModel;

  /**
   * Like mViewModel, this is null until setClickHandler stores a handler; getClickHandler returns
   * it unchanged.
   */
  @Bindable
  protected BindPhoneFragment.ClickHandler mClickHandler;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  /**
   * Holds the binding of the included toolbar layout rather than a View, so the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final IncludeBaseToolbarBinding titleBar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final View footerDivider;

  protected BindPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeButton, AppCompatEditText phoneEdit, EditText codeEdit,
      IncludeBaseToolbarBinding titleBar, ImageView logoImage, LinearLayout phoneLayout,
      ConstraintLayout container, LinearLayout codeLayout, AppCompatButton submitButton,
      PinView pinView, TextView subtitleText, TextView phoneHint, TextView countdownText,
      TextView resendText, TextView errorText, TextView agreementText, TextView privacyText,
      TextView skipText, TextView titleText, TextView hintText, View divider, View separator,
      View footerDivider) {
    // The base class receives the component, the root view and the local field count. Each view
    // argument is then stored unchanged in its matching final field, so arguments must follow the
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.titleBar = titleBar;
    this.logoImage = logoImage;
    this.phoneLayout = phoneLayout;
    this.container = container;
    this.codeLayout = codeLayout;
    this.submitButton = submitButton;
    this.pinView = pinView;
    this.subtitleText = subtitleText;
    this.phoneHint = phoneHint;
    this.countdownText = countdownText;
    this.resendText = resendText;
    this.errorText = errorText;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
    this.skipText = skipText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.divider = divider;
    this.separator = separator;
    this.footerDivider = footerDivider;
  }

  /**
   * This is abstract, so the concrete binding decides how the value is kept and when views
   * refresh; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable BindPhoneFragment.ClickHandler clickHandler);

  @Nullable
  public BindPhoneFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the data-binding library, which inflates the layout and returns
    // its binding. The type argument gives the result this class's type.
    return ViewDataBinding.<BindPhoneFragmentBinding>inflateInternal(inflater, R.layout.bind_phone_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is never attached and its layout params are not
    // resolved against a parent.
    return ViewDataBinding.<BindPhoneFragmentBinding>inflateInternal(inflater, R.layout.bind_phone_fragment, null, false, component);
  }

  @NonNull
  public static BindPhoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPhoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts the result to this binding type.
    return (BindPhoneFragmentBinding)bind(component, view, R.layout.bind_phone_fragment);
  }
}
