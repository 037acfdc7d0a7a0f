/*
 * Typed holder for the tab_fragment layout, exposing its tab strip, view pager, center icon and a
 * further view, plus a bindable TabViewModel. Instances come from the static inflate overloads,
 * which all end in inflateInternal with R.layout.tab_fragment, or from bind on a view already
 * inflated from that layout. Callers then hand over a model through the abstract setTabModel, and
 * getTabModel returns whatever the last setTabModel call stored.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ui.tab.TabViewModel;
import com.pridelor.libbase.view.NoScrollViewPager;

public abstract class TabFragmentBinding extends ViewDataBinding {
  /**
   * The implementation fills this field with the view whose id is bottom_line, not with the layout
   * root, which it keeps privately.
   */
  @NonNull
  public final View bindingRoot;

  @NonNull
  public final AppCompatImageView ivCenterIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Stays null until setTabModel runs; the implementation reads it at the start of each binding
   * pass.
   */
  @Bindable
  protected TabViewModel mTabModel;

  /**
   * Stores view references only; a subclass passes them in this order, with the bottom_line view
   * first.
   */
  protected TabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bindingRoot, AppCompatImageView ivCenterIcon, TabLayout tabLayout,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingRoot = bindingRoot;
    this.ivCenterIcon = ivCenterIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the model, sets a dirty bit and requests a rebind, so the views
   * update on the next pass rather than inside this call.
   */
  public abstract void setTabModel(@Nullable TabViewModel tabModel);

  @Nullable
  public TabViewModel getTabModel() {
    return mTabModel;
  }

  @NonNull
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then inflates as in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (TabFragmentBinding)ViewDataBinding.<TabFragmentBinding>inflateInternal(inflater, R.layout.tab_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent without attaching, so the views come out detached.
    return (TabFragmentBinding)ViewDataBinding.<TabFragmentBinding>inflateInternal(inflater, R.layout.tab_fragment, null, false, component);
  }

  @NonNull
  public static TabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps existing views; the view must be inflated from tab_fragment for the layout id to
    // match.
    return (TabFragmentBinding)bind(component, view, R.layout.tab_fragment);
  }
}
