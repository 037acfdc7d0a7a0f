/*
 * Declares the data-binding contract for the base_item_set layout: eight views exposed as final
 * fields and one bindable SettingViewModel variable. Each inflate and bind overload falls through
 * to ViewDataBinding's inflateInternal or bind for this layout, using DataBindingUtil's default
 * component when none is given. A concrete subclass such as BaseItemSetBindingImpl implements
 * setViewModel and copies the view model's values into these views.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.setting.SettingViewModel;

public abstract class BaseItemSetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View bottomDivider;

  /**
   * setViewModel in the subclass writes this field and schedules a rebind. getViewModel returns it
   * unchanged, so it may be null.
   */
  @Bindable
  protected SettingViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the view
   * arguments arrive already located by the subclass.
   */
  protected BaseItemSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrow, AppCompatImageView iconView, ConstraintLayout itemLayout,
      View topDivider, TextView titleText, TextView tipText, TextView versionText,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.iconView = iconView;
    this.itemLayout = itemLayout;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.tipText = tipText;
    this.versionText = versionText;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BaseItemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseItemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, attaching is left to inflateInternal, which attaches
    // the result to root when attachToRoot is true.
    return ViewDataBinding.<BaseItemSetBinding>inflateInternal(inflater, R.layout.base_item_set, root, attachToRoot, component);
  }

  @NonNull
  public static BaseItemSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseItemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<BaseItemSetBinding>inflateInternal(inflater, R.layout.base_item_set, null, false, component);
  }

  public static BaseItemSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.base_item_set being a BaseItemSetBinding
    // subclass.
    return (BaseItemSetBinding)bind(component, view, R.layout.base_item_set);
  }
}
