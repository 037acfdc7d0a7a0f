/*
 * Abstract data binding for base_item_entry. It gives direct access to the row's root layout, icon
 * and name views, and holds the ListViewModel that the concrete binding applies through
 * setViewModel.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ui.list.ListViewModel;

/**
 * Generated base binding of base_item_entry: an entry row (icon, title) padded by its list's
 * view model.
 */
public abstract class BaseItemEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  /**
   * Null until setViewModel runs; getViewModel returns the last value set, including null.
   */
  @Bindable
  protected ListViewModel mViewModel;

  /**
   * The view fields are final and set once here from the views the concrete binding located in the
   * inflated row.
   */
  protected BaseItemEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, ConstraintLayout clRoot, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.clRoot = clRoot;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  @Nullable
  public ListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseItemEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates base_item_entry with the default binding component; for list rows, pass the parent
    // as root with attachToRoot false.
    return ViewDataBinding.<BaseItemEntryBinding>inflateInternal(inflater, R.layout.base_item_entry, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from base_item_entry.
   */
  public static BaseItemEntryBinding bind(@NonNull View view) {
    return (BaseItemEntryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_item_entry);
  }
}
