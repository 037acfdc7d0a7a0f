/*
 * Typed binding for the layout_home_menu_item layout that exposes a single TextView as label. The
 * inflate overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which pass the fixed layout id to
 * ViewDataBinding.inflateInternal. bind wraps an existing view the same way by casting the result
 * of the base bind.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.R;

public abstract class HomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Keeps the label view that the subclass has located; it is final, so rebinding produces a new
   * object rather than changing the field.
   */
  protected HomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Suits a list item adapter, which passes the parent and false so the parent's layout params
    // apply without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeMenuItemBinding>inflateInternal(inflater, R.layout.layout_home_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no layout params from a parent are applied to the root.
    return ViewDataBinding.<HomeMenuItemBinding>inflateInternal(inflater, R.layout.layout_home_menu_item, null, false, component);
  }

  public static HomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind is given this layout's id.
    return (HomeMenuItemBinding)bind(component, view, R.layout.layout_home_menu_item);
  }
}
