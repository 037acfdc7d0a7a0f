/*
 * Typed holder for the welcome_child_fragment layout, exposing its background and top-left images,
 * status bar view, two text views, video view and root ConstraintLayout as final fields. It
 * declares no bindable variables, so it gives typed access to views only. The static inflate
 * overloads end in inflateInternal with R.layout.welcome_child_fragment, either detached or under
 * a given parent. The bind pair wraps views that were already inflated from that layout.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.R;

public abstract class WelcomeChildFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBackgroundIcon;

  @NonNull
  public final AppCompatImageView ivLeftTopIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvRightTopText;

  @NonNull
  public final VideoView vvVideo;

  /**
   * Parameters run in alphabetical order of the field names, not in layout order, and a subclass
   * must pass its views in exactly this sequence.
   */
  protected WelcomeChildFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBackgroundIcon, AppCompatImageView ivLeftTopIcon,
      ConstraintLayout rootLayout, View statusBarView, TextView tvBottomText,
      TextView tvRightTopText, VideoView vvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackgroundIcon = ivBackgroundIcon;
    this.ivLeftTopIcon = ivLeftTopIcon;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
    this.tvBottomText = tvBottomText;
    this.tvRightTopText = tvRightTopText;
    this.vvVideo = vvVideo;
  }

  @NonNull
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then inflates as in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (WelcomeChildFragmentBinding)ViewDataBinding.<WelcomeChildFragmentBinding>inflateInternal(inflater, R.layout.welcome_child_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the detached variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent without attaching, so the views have no parent layout parameters.
    return (WelcomeChildFragmentBinding)ViewDataBinding.<WelcomeChildFragmentBinding>inflateInternal(inflater, R.layout.welcome_child_fragment, null, false, component);
  }

  @NonNull
  public static WelcomeChildFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeChildFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps existing views; the view must be inflated from welcome_child_fragment for the layout
    // id to match.
    return (WelcomeChildFragmentBinding)bind(component, view, R.layout.welcome_child_fragment);
  }
}
