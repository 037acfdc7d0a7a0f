/*
 * Typed binding for the R.layout.qnet_appbase_activity_main layout that exposes its
 * FragmentContainerView as fragmentContainer. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those overloads
 * pass the fixed layout id to ViewDataBinding.inflateInternal, or to the base bind for a view that
 * is already inflated. The class is abstract, so the object returned is a concrete subclass that
 * the base methods build for this layout.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pridelor.libbase.appbase.R;

public abstract class AppbaseActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Stores the container view that the subclass has already located; the base constructor gets the
   * component, the root view and the number of observed local fields.
   */
  protected AppbaseActivityMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static AppbaseActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never registered one get the same result as the
    // four-argument form with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbaseActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, the view has no parent to attach to, so attachToRoot has nothing to act
    // on.
    return ViewDataBinding.<AppbaseActivityMainBinding>inflateInternal(inflater, R.layout.qnet_appbase_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppbaseActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbaseActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, so no parent layout params are
    // applied; the caller must add the root to a hierarchy itself.
    return ViewDataBinding.<AppbaseActivityMainBinding>inflateInternal(inflater, R.layout.qnet_appbase_activity_main, null, false, component);
  }

  public static AppbaseActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbaseActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for qnet_appbase_activity_main, which
    // is the layout id passed here.
    return (AppbaseActivityMainBinding)bind(component, view, R.layout.qnet_appbase_activity_main);
  }
}
