/*
 * Abstract binding of the image grid item layout, exposing the thumbnail ImageView, the selection
 * mask view and the count TextView as final fields. The generated subclass supplies these views
 * from its mapped array, and inflate uses ViewDataBinding.inflateInternal with the default
 * component to build the binding for that layout.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelor.libbase.R;

/**
 * Generated base binding of item_image_selector: a grid image with its selection mask and count.
 */
public abstract class ItemImageSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumbImage;
  /**
   * Typed as a plain View, so callers can only use View methods on it, such as its visibility.
   */
  @NonNull
  public final View clSelectedMask;
  @NonNull
  public final TextView tvCount;

  protected ItemImageSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumbImage, View clSelectedMask, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbImage = ivThumbImage;
    this.clSelectedMask = clSelectedMask;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemImageSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemImageSelectorBinding>inflateInternal(inflater, R.layout.item_image_selector, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
