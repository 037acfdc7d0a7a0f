/*
 * Typed binding for the entry_list_fragment layout that holds its RecyclerView and two bindable
 * variables: a ListViewModel and a BaseListFragment.EntryAdapter used as the handler. The setters
 * are abstract, so the concrete subclass decides how a new value is stored and turned into view
 * updates. The getters just return the protected fields. The inflate and bind overloads work as in
 * the other bindings: calls without a component use the default component and pass the fixed
 * entry_list_fragment layout id to the base class.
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
import com.pridelor.libbase.appbase.ui.list.BaseListFragment;
import com.pridelor.libbase.appbase.ui.list.ListViewModel;

public abstract class EntryListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setViewModel; it may be null, and in that case no LiveData is
   * read from it.
   */
  @Bindable
  protected ListViewModel mViewModel;

  /**
   * Handler given to the list; null is allowed and is passed on as is.
   */
  @Bindable
  protected BaseListFragment.EntryAdapter mHandler;

  protected EntryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * An implementation must store the value in mViewModel and schedule a rebind for the views to
   * follow it.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  @Nullable
  public ListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * An implementation must store the value in mHandler; the getter below reads only that field.
   */
  public abstract void setHandler(@Nullable BaseListFragment.EntryAdapter handler);

  @Nullable
  public BaseListFragment.EntryAdapter getHandler() {
    return mHandler;
  }

  @NonNull
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the fixed entry_list_fragment id, so the layout cannot be swapped through this
    // method.
    return ViewDataBinding.<EntryListFragmentBinding>inflateInternal(inflater, R.layout.entry_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view that is not attached to a parent, for a fragment that returns the root from
    // its view-creation callback.
    return ViewDataBinding.<EntryListFragmentBinding>inflateInternal(inflater, R.layout.entry_list_fragment, null, false, component);
  }

  public static EntryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding's getters start as whatever the setters last stored, or null before any
    // setter runs.
    return (EntryListFragmentBinding)bind(component, view, R.layout.entry_list_fragment);
  }
}
