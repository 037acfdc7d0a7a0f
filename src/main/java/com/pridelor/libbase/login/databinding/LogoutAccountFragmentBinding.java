/*
 * Data-binding holder for logout_account_fragment: it exposes the logout button, the content
 * layout and the included toolbar's own binding, and carries two bindable variables, a
 * LogoutAccountViewModel and a LogoutAccountFragment.LogoutClickHandler. The getters read the
 * protected fields directly, while the setters are abstract and left to a concrete subclass. The
 * inflate and bind overloads without a component first take DataBindingUtil's default component,
 * then pass R.layout.logout_account_fragment to ViewDataBinding. Because the variables start out
 * null, both getters may return null until something sets them.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.logoutaccount.LogoutAccountFragment;
import com.pridelor.libbase.login.ui.logoutaccount.LogoutAccountViewModel;

public abstract class LogoutAccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * A binding for an included layout, so toolbar views are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final IncludeBaseToolbarBinding titleBar;

  @Bindable
  protected LogoutAccountViewModel mViewModel;

  /**
   * Handler for clicks in the layout; like mViewModel it may be null, and getClickHandler reports
   * it as is.
   */
  @Bindable
  protected LogoutAccountFragment.LogoutClickHandler mClickHandler;

  protected LogoutAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton logoutButton, LinearLayoutCompat contentLayout,
      IncludeBaseToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Nullable
  public LogoutAccountViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LogoutAccountFragment.LogoutClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Abstract so that a concrete binding decides how the new view model reaches the layout; the
   * getter above only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable LogoutAccountViewModel viewModel);

  /**
   * Accepts null, which leaves the layout with no click handler to call.
   */
  public abstract void setClickHandler(
      @Nullable LogoutAccountFragment.LogoutClickHandler clickHandler);

  @NonNull
  public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; the caller adds getRoot() later.
    return ViewDataBinding.<LogoutAccountFragmentBinding>inflateInternal(inflater, R.layout.logout_account_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root gets no parent layout params.
    return ViewDataBinding.<LogoutAccountFragmentBinding>inflateInternal(inflater, R.layout.logout_account_fragment, null, false, component);
  }

  public static LogoutAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the general ViewDataBinding
    // result.
    return (LogoutAccountFragmentBinding)bind(component, view, R.layout.logout_account_fragment);
  }
}
