/*
 * Binds a layout whose LinearLayout holds an icon image and a text view. The public constructor
 * maps the view tree into a three-slot array, and the private one hands slots 1 and 2 to the base
 * class and tags the root with this binding. No variables are bound, so executeBindings only
 * clears the flag that invalidateAll set and hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircuitComponentBinding extends CircuitComponentBindingBase {
  /**
   * Maps each view id to its slot in the bindings array, e.g. circuit_component_text to slot 2.
   * Slot 0, the LinearLayout, has no entry here.
   */
  public static final SparseIntArray viewIds;

  /**
   * Any nonzero value means a rebind is pending. The constructor replaces the initial -1 with 1 by
   * calling invalidateAll.
   */
  public long dirtyFlags = -1L;

  public CircuitComponentBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private CircuitComponentBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,  (AppCompatImageView) bindings[1],
        (TextView) bindings[2]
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
    return false;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(com.yanme.electricbyroadin.R.id.circuit_component_icon, 1);
    viewIds.put(com.yanme.electricbyroadin.R.id.circuit_component_text, 2);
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
