/*
 * Abstract data binding for about_fragment. It exposes the list view and the included toolbar's
 * binding. It holds the about view model and adapter, which a subclass applies to the views
 * through the abstract setters.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ui.about.AboutFragment;
import com.pridelor.libbase.appbase.ui.about.AboutViewModel;
import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;

/**
 * Generated base binding of about_fragment: the base toolbar over the list of about entries.
 */
public abstract class AboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeBaseToolbarBinding toolbarBinding;

  /**
   * Null until setViewModel runs; getViewModel returns the value last set.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  @Bindable
  protected AboutFragment.AboutAdapter mAdapter;

  /**
   * The concrete binding passes 3 as the local field count: the toolbar binding and the two
   * LiveData fields it observes.
   */
  protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, IncludeBaseToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  public abstract void setAdapter(@Nullable AboutFragment.AboutAdapter adapter);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AboutFragment.AboutAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates about_fragment through ViewDataBinding with the default binding component;
    // attachToRoot decides whether the new views join root.
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from about_fragment, using the default component.
   */
  public static AboutFragmentBinding bind(@NonNull View view) {
    return (AboutFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.about_fragment);
  }
}
