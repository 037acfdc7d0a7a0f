/*
 * Exposes eight views of the fragment_update_name layout as final fields. Static factories either
 * inflate that layout or bind an existing view, each through a ViewDataBinding helper keyed by the
 * layout id. The non-deprecated overloads only add the default binding component before
 * delegating. The protected constructor lets a subclass hand in the views it has already found.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.libbase.login.R;

public abstract class UpdateNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameCountText;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views arrive in a different order from the fields, with nameEdit first and tipsText last.
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected UpdateNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameEdit, ImageView clearImage, ConstraintLayout nameLayout,
      ConstraintLayout rootLayout, MaterialToolbar toolbar, TextView nameCountText,
      TextView sureText, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.clearImage = clearImage;
    this.nameLayout = nameLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.nameCountText = nameCountText;
    this.sureText = sureText;
    this.tipsText = tipsText;
  }

  @NonNull
  public static UpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil; root and attachToRoot go through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.fragment_update_name and returns the binding it creates for
    // that layout; a null component is allowed.
    return ViewDataBinding.<UpdateNameBinding>inflateInternal(inflater, R.layout.fragment_update_name, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the tree is inflated without parent layout params.
    return ViewDataBinding.<UpdateNameBinding>inflateInternal(inflater, R.layout.fragment_update_name, null, false, component);
  }

  public static UpdateNameBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for view under the fragment_update_name id, and the cast
    // narrows the ViewDataBinding it returns.
    return (UpdateNameBinding)bind(component, view, R.layout.fragment_update_name);
  }
}
