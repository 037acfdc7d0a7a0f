/*
 * Gives typed access to the single text view of the layout_reject layout through a ViewDataBinding
 * subclass with no bindable variables. Each inflate and bind overload delegates to ViewDataBinding
 * with that layout, using DataBindingUtil's default component when none is passed.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;

public abstract class LayoutRejectBinding extends ViewDataBinding {
  @NonNull
  public final TextView rejectText;

  /**
   * The three leading arguments are handed to ViewDataBinding unchanged; this class keeps only
   * rejectText.
   */
  protected LayoutRejectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rejectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rejectText = rejectText;
  }

  @NonNull
  public static LayoutRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRejectBinding>inflateInternal(inflater, R.layout.layout_reject, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRejectBinding>inflateInternal(inflater, R.layout.layout_reject, null, false, component);
  }

  public static LayoutRejectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRejectBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout ID and casts the result back to this
    // type.
    return (LayoutRejectBinding)bind(component, view, R.layout.layout_reject);
  }
}
