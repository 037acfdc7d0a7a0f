/*
 * Declares the typed binding for the safe_center_fragment layout. It exposes the included toolbar
 * binding and two bindable variables, a SafeCenterViewModel presenter and a LogoutClickListener,
 * whose setters are left abstract for the concrete implementation to fill in. Every static factory
 * ends in either ViewDataBinding.inflateInternal or bind with the same layout id, and uses
 * DataBindingUtil's default component when none is passed.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.safe.SafeCenterFragment;
import com.pridelor.libbase.login.ui.safe.SafeCenterViewModel;

public abstract class SafeCenterFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views the subclass maps; the subclass also drives this
   * toolbar's own rebinds and pending checks.
   */
  @NonNull
  public final IncludeBaseToolbarBinding baseToolbar;

  @Bindable
  protected SafeCenterViewModel mPresenter;

  @Bindable
  protected SafeCenterFragment.LogoutClickListener mListener;

  protected SafeCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeBaseToolbarBinding baseToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseToolbar = baseToolbar;
  }

  /**
   * Implemented by the concrete binding, which stores the value into mPresenter; the getter below
   * reads that field directly.
   */
  public abstract void setPresenter(@Nullable SafeCenterViewModel presenter);

  @Nullable
  public SafeCenterViewModel getPresenter() {
    return mPresenter;
  }

  public abstract void setListener(@Nullable SafeCenterFragment.LogoutClickListener listener);

  @Nullable
  public SafeCenterFragment.LogoutClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload and the four-argument one build the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SafeCenterFragmentBinding>inflateInternal(inflater, R.layout.safe_center_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<SafeCenterFragmentBinding>inflateInternal(inflater, R.layout.safe_center_fragment, null, false, component);
  }

  public static SafeCenterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafeCenterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from safe_center_fragment; the layout id lets the
    // library pick the matching binding class.
    return (SafeCenterFragmentBinding)bind(component, view, R.layout.safe_center_fragment);
  }
}
