/*
 * Declares the typed holder for the image_select_fragment layout. It exposes seventeen final view
 * fields, one of which, rejectLayout, is a nested binding rather than a view. It also holds two
 * bindable variables: the ImageSelectViewModel and the SelectorActions listener. Instances come
 * from the static inflate and bind factories, which route to ImageSelectFragmentBindingImpl
 * through the data binding library. The setters are abstract; the subclass stores the value, marks
 * its dirty bits and schedules a rebind. The getters return whatever was stored last, or null
 * before any setter call.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.selector.ImageSelectFragment;
import com.pridelor.libbase.ui.selector.ImageSelectViewModel;

public abstract class ImageSelectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout galleryContainer;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Nested binding for the included layout_reject layout; the subclass forwards invalidation,
   * pending-work checks and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutRejectBinding rejectLayout;

  @NonNull
  public final View popAnchor;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView folderIconText;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final View viewTop;

  /**
   * Written by the subclass's setSelectorViewModel; its loading LiveData drives the folder layout
   * during binding.
   */
  @Bindable
  protected ImageSelectViewModel mSelectorViewModel;

  /**
   * Written by setSelectorListener and read at click time, so replacing it changes what later
   * clicks call without a rebind.
   */
  @Bindable
  protected ImageSelectFragment.SelectorActions mSelectorListener;

  /**
   * The subclass casts each mapped array slot to the matching parameter type and passes them in
   * this order, so reordering parameters would put views in the wrong fields.
   */
  protected ImageSelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout galleryContainer, RecyclerView galleryList,
      ImageButton backButton, ImageView folderIcon, ImageView deleteIcon,
      LayoutRejectBinding rejectLayout, View popAnchor, RecyclerView selectedList,
      LinearLayout bottomBar, View statusBarView, TextView emptyText, TextView folderIconText,
      TextView folderNameText, TextView saveText, TextView selectedCountText, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.galleryContainer = galleryContainer;
    this.galleryList = galleryList;
    this.backButton = backButton;
    this.folderIcon = folderIcon;
    this.deleteIcon = deleteIcon;
    this.rejectLayout = rejectLayout;
    this.popAnchor = popAnchor;
    this.selectedList = selectedList;
    this.bottomBar = bottomBar;
    this.statusBarView = statusBarView;
    this.emptyText = emptyText;
    this.folderIconText = folderIconText;
    this.folderNameText = folderNameText;
    this.saveText = saveText;
    this.selectedCountText = selectedCountText;
    this.viewTop = viewTop;
  }

  /**
   * Implemented by the subclass, which also treats this as the layout variable named viewModel in
   * setVariable.
   */
  public abstract void setSelectorViewModel(@Nullable ImageSelectViewModel selectorViewModel);

  public abstract void setSelectorListener(@Nullable ImageSelectFragment.SelectorActions selectorListener);

  @Nullable
  public ImageSelectViewModel getSelectorViewModel() {
    return mSelectorViewModel;
  }

  @Nullable
  public ImageSelectFragment.SelectorActions getSelectorListener() {
    return mSelectorListener;
  }

  @NonNull
  public static ImageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for callers with no custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ImageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates image_select_fragment under root, attaching only when attachToRoot is true, and
    // returns its binding typed as this class.
    return ViewDataBinding.<ImageSelectFragmentBinding>inflateInternal(inflater, R.layout.image_select_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ImageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ImageSelectFragmentBinding>inflateInternal(inflater, R.layout.image_select_fragment, null, false, component);
  }

  public static ImageSelectFragmentBinding bind(@NonNull View view) {
    // The view must already be the root of an image_select_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ImageSelectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for that view and casts it to this type.
    return (ImageSelectFragmentBinding)bind(component, view, R.layout.image_select_fragment);
  }
}
