/*
 * Declares the typed holder for the image_preview_fragment layout. Seven view fields are set once
 * at construction. Two bindable variables hold the preview item and the action handler. Static
 * factories either inflate that layout or attach to a view that already has it. The setters are
 * abstract, so a concrete subclass decides how a new item or listener reaches the views. The
 * getters here only return the last stored value, which is null until a setter has run.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.preview.ImagePreviewFragment;
import com.pridelor.libbase.ui.preview.PreviewViewModel;
import com.pridelor.libbase.view.HackyViewPager;

public abstract class ImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Backs getPreviewItem; it is protected so the concrete subclass's setter can write it.
   */
  @Bindable
  protected PreviewViewModel mPreviewItem;

  /**
   * Backs getPreviewListener and is written by the subclass's setPreviewListener; it stays null
   * until that setter runs.
   */
  @Bindable
  protected ImagePreviewFragment.ActionHandler mPreviewListener;

  protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView imageView, TextView indexText, TextView saveText,
      TextView cancelText, TextView originalText, HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.imageView = imageView;
    this.indexText = indexText;
    this.saveText = saveText;
    this.cancelText = cancelText;
    this.originalText = originalText;
    this.viewPager = viewPager;
  }

  public abstract void setPreviewListener(@Nullable ImagePreviewFragment.ActionHandler previewListener);

  public abstract void setPreviewItem(@Nullable PreviewViewModel previewItem);

  @Nullable
  public PreviewViewModel getPreviewItem() {
    return mPreviewItem;
  }

  @Nullable
  public ImagePreviewFragment.ActionHandler getPreviewListener() {
    return mPreviewListener;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers without a custom component can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates image_preview_fragment under root, attaching only when attachToRoot
    // is true, and returns the binding for it typed as this class.
    return ViewDataBinding.<ImagePreviewBinding>inflateInternal(inflater, R.layout.image_preview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ImagePreviewBinding>inflateInternal(inflater, R.layout.image_preview_fragment, null, false, component);
  }

  public static ImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an image_preview_fragment layout; the looked-up binding is cast
    // to this type.
    return (ImagePreviewBinding)bind(component, view, R.layout.image_preview_fragment);
  }
}
