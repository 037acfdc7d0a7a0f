/*
 * Typed holder for the welcome_fragment_dialog layout, exposing its root ConstraintLayout and a
 * ViewPager2 as final fields, with no bindable variables. The static inflate overloads either
 * supply the default DataBindingComponent or end in inflateInternal with
 * R.layout.welcome_fragment_dialog, detached or under a given parent. The bind pair wraps views
 * already inflated from that layout and casts the result to this type.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pridelor.libbase.appbase.R;

public abstract class WelcomeFragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the two view references only; a subclass passes the root first and the pager second.
   */
  protected WelcomeFragmentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WelcomeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then inflates as in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (WelcomeFragmentDialogBinding)ViewDataBinding.<WelcomeFragmentDialogBinding>inflateInternal(inflater, R.layout.welcome_fragment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent without attaching, so the dialog views start detached.
    return (WelcomeFragmentDialogBinding)ViewDataBinding.<WelcomeFragmentDialogBinding>inflateInternal(inflater, R.layout.welcome_fragment_dialog, null, false, component);
  }

  @NonNull
  public static WelcomeFragmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeFragmentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps existing views; the view must be inflated from welcome_fragment_dialog for the layout
    // id to match.
    return (WelcomeFragmentDialogBinding)bind(component, view, R.layout.welcome_fragment_dialog);
  }
}
