/*
 * Binds a LinearLayout layout with a toolbar and a RecyclerView. Three slots are mapped, slots 2
 * and 1 go to the base class, and the root is tagged with this binding so it can be fetched from
 * the view. There are no variables, so each pass just resets dirtyFlags to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import androidx.recyclerview.widget.RecyclerView;

public final class StandardValuesBinding extends StandardValuesBindingBase {
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  public StandardValuesBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private StandardValuesBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The recycler in slot 2 comes first; slot 1, the toolbar, is stored as emptyView.
    super(bindingComponent, root,  (RecyclerView) bindings[2],
        (View) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(com.pridelor.common.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reached when dirtyFlags is 0, which executeBindings sets.
    return false;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(com.yanme.electricbyroadin.R.id.standard_values_toolbar, 1);
    viewIds.put(com.yanme.electricbyroadin.R.id.standard_values_recycler_view, 2);
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
