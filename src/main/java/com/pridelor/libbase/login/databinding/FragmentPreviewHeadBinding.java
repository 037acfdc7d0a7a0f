/*
 * Holds typed references to the eight views of the fragment_preview_head layout for data binding,
 * plus static factories that either inflate that layout or attach to a view that is already
 * inflated. Each inflate and bind overload without a component argument fetches DataBindingUtil's
 * default component and delegates to the overload that takes one. That overload passes the layout
 * id to ViewDataBinding, which builds the concrete binding. The views reach this class once,
 * through the protected constructor, and the final fields keep them fixed for the binding's
 * lifetime.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.login.R;

public abstract class FragmentPreviewHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  /**
   * Receives views already found in the inflated tree; _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding before the fields are set.
   */
  protected FragmentPreviewHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ShapeableImageView avatarImage, ConstraintLayout headerContainer,
      ConstraintLayout contentContainer, TextView titleText, TextView subtitleText,
      TextView descText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.divider = divider;
  }

  @NonNull
  public static FragmentPreviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, so most callers never handle a
    // component object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to build; with attachToRoot false, root
    // only lends layout params and the binding's root is not added to it.
    return ViewDataBinding.<FragmentPreviewHeadBinding>inflateInternal(inflater, R.layout.fragment_preview_head, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate the layout fully detached, without parent layout params; the
    // caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentPreviewHeadBinding>inflateInternal(inflater, R.layout.fragment_preview_head, null, false, component);
  }

  public static FragmentPreviewHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen from the layout id, so the result is
    // cast to this type.
    return (FragmentPreviewHeadBinding)bind(component, view, R.layout.fragment_preview_head);
  }
}
