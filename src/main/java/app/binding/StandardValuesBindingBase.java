/*
 * Stores a RecyclerView and a plain View called emptyView as final fields, and tells
 * ViewDataBinding there are no observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StandardValuesBindingBase extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final View emptyView;

  public StandardValuesBindingBase(Object _bindingComponent, View _root,
      RecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
}
