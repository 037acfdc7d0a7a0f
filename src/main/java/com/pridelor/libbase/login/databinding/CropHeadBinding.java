/*
 * Holds typed, final references to eight views of the fragment_crop_head layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every factory
 * ends in a ViewDataBinding helper keyed by R.layout.fragment_crop_head, so the object returned is
 * the one the data binding library builds for that layout id. The protected constructor receives
 * views that have already been looked up and stores them once; nothing in this class changes them
 * afterwards.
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

import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.view.CropImageView;

public abstract class CropHeadBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView cropText;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Parameter order differs from field order: cropImage comes first and rootLayout second. A
   * subclass must pass views in this constructor's order, not in the order the fields are
   * declared.
   */
  protected CropHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImage, ConstraintLayout rootLayout, ImageView backImage,
      ImageView resetImage, ImageView rotateImage, ConstraintLayout layoutTop, View statusBarView,
      TextView cropText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImage = cropImage;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.resetImage = resetImage;
    this.rotateImage = rotateImage;
    this.layoutTop = layoutTop;
    this.statusBarView = statusBarView;
    this.cropText = cropText;
  }

  /**
   * Supplies the default binding component. If attachToRoot is true, the inflater may add the new
   * tree to root.
   */
  @NonNull
  public static CropHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CropHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.fragment_crop_head and returns the binding it creates for that
    // layout id; component may be null.
    return ViewDataBinding.<CropHeadBinding>inflateInternal(inflater, R.layout.fragment_crop_head, root, attachToRoot, component);
  }

  @NonNull
  public static CropHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CropHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CropHeadBinding>inflateInternal(inflater, R.layout.fragment_crop_head, null, false, component);
  }

  public static CropHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CropHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for view under the fragment_crop_head layout id, and the
    // cast narrows its ViewDataBinding result.
    return (CropHeadBinding)bind(component, view, R.layout.fragment_crop_head);
  }
}
