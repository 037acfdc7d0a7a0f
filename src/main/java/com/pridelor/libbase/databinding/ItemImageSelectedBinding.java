/*
 * Abstract binding of the selected-image item layout, exposing its icon and remove ImageViews as
 * final fields that the generated subclass fills from its mapped views. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component to build the binding for that
 * layout.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;

import com.pridelor.libbase.R;

/**
 * Generated base binding of item_image_selected: a chosen image with its remove button.
 */
public abstract class ItemImageSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMediaIcon;
  @NonNull
  public final ImageView ivRemove;

  /**
   * The subclass passes 0 as the local field count, as it observes no fields.
   */
  protected ItemImageSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMediaIcon, ImageView ivRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMediaIcon = ivMediaIcon;
    this.ivRemove = ivRemove;
  }

  @NonNull
  public static ItemImageSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemImageSelectedBinding>inflateInternal(inflater, R.layout.item_image_selected, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
