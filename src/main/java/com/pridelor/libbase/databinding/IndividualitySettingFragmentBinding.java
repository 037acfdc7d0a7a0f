/*
 * Declares typed fields for a toggle button, an included toolbar binding and two text views, plus
 * a bindable AdSwitchViewModel variable. A concrete subclass supplies setSetting. The static
 * inflate and bind overloads all route to ViewDataBinding with the individuality_setting_fragment
 * layout, using DataBindingUtil's default component unless one is given.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.setting.AdSwitchViewModel;

public abstract class IndividualitySettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Holds the binding of an included layout rather than a view, so that layout's own fields are
   * reached through it.
   */
  @NonNull
  public final IncludeBaseToolbarBinding toggleItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Protected so a subclass's setSetting can store the model. getSetting returns it, and it is
   * null until something sets it.
   */
  @Bindable
  protected AdSwitchViewModel setting;

  protected IndividualitySettingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToggleButton toggleButton, IncludeBaseToolbarBinding toggleItem,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.toggleItem = toggleItem;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented by a subclass; getSetting below reads only the field, so it reflects whatever that
   * implementation stores.
   */
  public abstract void setSetting(@Nullable AdSwitchViewModel setting);

  @Nullable
  public AdSwitchViewModel getSetting() {
    return setting;
  }

  @NonNull
  public static IndividualitySettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IndividualitySettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IndividualitySettingFragmentBinding>inflateInternal(inflater, R.layout.individuality_setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IndividualitySettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IndividualitySettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IndividualitySettingFragmentBinding>inflateInternal(inflater, R.layout.individuality_setting_fragment, null, false, component);
  }

  public static IndividualitySettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndividualitySettingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This is ViewDataBinding's three-argument bind, not this class's own overload. Its result is
    // cast, so the view must come from this layout.
    return (IndividualitySettingFragmentBinding)bind(component, view, R.layout.individuality_setting_fragment);
  }
}
