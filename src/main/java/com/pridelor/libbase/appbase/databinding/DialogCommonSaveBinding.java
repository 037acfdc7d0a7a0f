/*
 * Typed binding for the dialog_common_save layout that exposes a LinearLayout as rootLayout and a
 * TextView as saveText. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass the
 * fixed layout id to ViewDataBinding.inflateInternal. bind does the same for an existing view by
 * casting the result of the base bind.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.R;

public abstract class DialogCommonSaveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView saveText;

  /**
   * Both views arrive already located by the subclass and are kept as final fields, so they stay
   * fixed for the life of the binding.
   */
  protected DialogCommonSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.saveText = saveText;
  }

  @NonNull
  public static DialogCommonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so the deprecated four-argument overload does all the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogCommonSaveBinding>inflateInternal(inflater, R.layout.dialog_common_save, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag return an unattached view, which suits a dialog that sets its
    // own content view.
    return ViewDataBinding.<DialogCommonSaveBinding>inflateInternal(inflater, R.layout.dialog_common_save, null, false, component);
  }

  public static DialogCommonSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here must match the one the view was inflated from for the cast to hold.
    return (DialogCommonSaveBinding)bind(component, view, R.layout.dialog_common_save);
  }
}
