/*
 * Binds a LinearLayoutCompat layout with a toolbar view, an empty-state FrameLayout and a
 * RecyclerView. Four slots are mapped, slots 1 to 3 go to the base class, and the root is tagged
 * with this binding. With no variables, binding only clears the dirty flag set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ImportWorkspaceBinding extends ImportWorkspaceBindingBase {
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  public ImportWorkspaceBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private ImportWorkspaceBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1, the import toolbar, is stored as the divider field.
    super(bindingComponent, root,  (View) bindings[1],
        (FrameLayout) bindings[2],
        (RecyclerView) bindings[3]
        );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(com.pridelor.common.R.id.dataBinding, this);
    // Sets dirtyFlags to 1 and schedules the first pass, so hasPendingBindings stays true until
    // executeBindings runs.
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
    viewIds.put(com.yanme.electricbyroadin.R.id.import_toolbar, 1);
    viewIds.put(com.yanme.electricbyroadin.R.id.import_workspace_empty, 2);
    viewIds.put(com.yanme.electricbyroadin.R.id.import_workspace_list, 3);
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
