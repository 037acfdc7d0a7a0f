/*
 * Declares the view fields and two bindable variables, a MyPageViewModel and a top click handler,
 * for the login_my_fragment_top_container layout, and leaves the setters abstract for a concrete
 * binding to implement. The static inflate methods create the views from that layout resource,
 * while bind wraps views that were already inflated from it. The overloads that take no component
 * fall back to DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.my.MyPageFragment;
import com.pridelor.libbase.login.ui.my.MyPageViewModel;

/**
 * Views are exposed as final public fields, so callers can reach them directly without
 * findViewById.
 */
public abstract class MyFragmentTopContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout vipContainer;

  @NonNull
  public final View vipContainerCenterLine;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final ImageView vipCrown;

  @NonNull
  public final ConstraintLayout moreContainer;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by a concrete setViewModel and returned by getViewModel; it stays null until a view
   * model is set.
   */
  @Bindable
  protected MyPageViewModel mViewModel;

  /**
   * Follows the same pattern for the click handler, which is written by setHandler and returned by
   * getHandler.
   */
  @Bindable
  protected MyPageFragment.TopClickHandler mHandler;

  /**
   * _localFieldCount is how many observable slots the subclass tracks, for example six in
   * MyVipContainerBinding. Each view reference arrives already cast, and the subclass decides
   * which of them carry bindings.
   */
  protected MyFragmentTopContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout vipContainer, View vipContainerCenterLine, ImageView vipIcon,
      ShapeableImageView avatar, ImageView vipBadge, ImageView vipCrown,
      ConstraintLayout moreContainer, TextView moreText, TextView welcomeText, TextView sloganText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipContainer = vipContainer;
    this.vipContainerCenterLine = vipContainerCenterLine;
    this.vipIcon = vipIcon;
    this.avatar = avatar;
    this.vipBadge = vipBadge;
    this.vipCrown = vipCrown;
    this.moreContainer = moreContainer;
    this.moreText = moreText;
    this.welcomeText = welcomeText;
    this.sloganText = sloganText;
    this.titleText = titleText;
  }

  /**
   * MyVipContainerBinding implements this by storing the value, setting a dirty bit and requesting
   * a rebind.
   */
  public abstract void setViewModel(@Nullable MyPageViewModel viewModel);

  @Nullable
  public MyPageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable MyPageFragment.TopClickHandler handler);

  @Nullable
  public MyPageFragment.TopClickHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static MyFragmentTopContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentTopContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is false,
    // root only supplies layout params.
    return ViewDataBinding.<MyFragmentTopContainerBinding>inflateInternal(inflater, R.layout.login_my_fragment_top_container, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentTopContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentTopContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached, and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<MyFragmentTopContainerBinding>inflateInternal(inflater, R.layout.login_my_fragment_top_container, null, false, component);
  }

  public static MyFragmentTopContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFragmentTopContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the resulting binding is cast to this type.
    return (MyFragmentTopContainerBinding)bind(component, view, R.layout.login_my_fragment_top_container);
  }
}
