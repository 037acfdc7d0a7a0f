/*
 * Binds a CardView layout holding a header, a grid, a bottom barrier and an included iap_buttons
 * layout whose ContainerBinding is kept as a field. Six slots are mapped, the plain views are only
 * type-checked, and the root is tagged with this binding. invalidateAll, executeBindings and
 * hasPendingBindings each reach into the nested binding as well as this binding's dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IapGridBinding extends IapGridBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  /**
   * Set to 1 by invalidateAll at the end of construction and to 0 by executeBindings; any nonzero
   * value means pending.
   */
  public long dirtyFlags = -1L;

  public final ContainerBinding iapButtons;

  public IapGridBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }

  private IapGridBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(0, root, bindingComponent);
    // Type checks for views the base class does not keep
    Barrier bottomBarrier = (Barrier) bindings[5];
    // A wrong view type in a slot fails here with ClassCastException; a null slot does not.
    GridLayout grid = (GridLayout) bindings[4];
    View headerContent = (View) bindings[2];
    ((CardView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Slot 3 is filled from the include table, not from viewIds; registration below is skipped
    // when it is null.
    this.iapButtons = (ContainerBinding) bindings[3];
    if (this.iapButtons != null) {
      setContainedBinding(this.iapButtons);
    }
    root.setTag(com.pridelor.common.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(iapButtons);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The nested binding is marked dirty before this binding asks for a rebind.
    iapButtons.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (iapButtons.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  static {
    includes = new ViewDataBinding.IncludedLayouts(6);
    viewIds = new SparseIntArray();
    String[] iapButtons = {"iap_buttons"};
    // The include sits inside slot 1 and fills slot 3. The table size 6 equals the count given to
    // mapBindings.
    includes.setIncludes(1, iapButtons, new int[] {3}, new int[] {com.yanme.electricbyroadin.R.layout.iap_buttons});
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_header_content, 2);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_grid, 4);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_bottom_barrier, 5);
  }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
