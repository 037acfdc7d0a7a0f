/*
 * Binds a CardView layout with a header, a grid, two digital component containers, a bottom
 * barrier and an included iap_buttons layout. The public constructor maps eight slots and uses the
 * include table to build the nested ContainerBinding in slot 3. The private constructor
 * type-checks the views, registers that nested binding and tags the root. invalidateAll,
 * executeBindings and hasPendingBindings each also act on the nested binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IapDigitalGridBinding extends ImportBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  /**
   * Binding of the included iap_buttons layout, taken from slot 3 rather than looked up by id.
   */
  public final ContainerBinding iapButtons;

  public IapDigitalGridBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
  }

  private IapDigitalGridBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(0, root, bindingComponent);
    // Type checks for views the base class does not keep
    LinearLayoutCompat adderContainer = (LinearLayoutCompat) bindings[5];
    LinearLayoutCompat latchContainer = (LinearLayoutCompat) bindings[6];
    Barrier bottomBarrier = (Barrier) bindings[7];
    // A view of another type in any of these slots throws ClassCastException during construction;
    // an empty slot casts to null without error.
    GridLayout grid = (GridLayout) bindings[4];
    View headerContent = (View) bindings[2];
    ((CardView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.iapButtons = (ContainerBinding) bindings[3];
    // Registers the nested binding as contained by this one; this is skipped when slot 3 is empty.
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
    // Marks the nested binding dirty too, so the scheduled pass refreshes it through
    // executeBindingsOn.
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
    // This binding's own flags may already be 0 while the nested binding still waits, for example
    // after the nested binding's own invalidateAll; that alone makes the result true.
    if (iapButtons.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  static {
    includes = new ViewDataBinding.IncludedLayouts(8);
    viewIds = new SparseIntArray();
    String[] iapButtons = {"iap_buttons"};
    // Slot 1, the ConstraintLayout, contains one include named iap_buttons, built from layout
    // iap_buttons, whose binding goes to slot 3. The table size 8 equals the count given to
    // mapBindings.
    includes.setIncludes(1, iapButtons, new int[] {3}, new int[] {com.yanme.electricbyroadin.R.layout.iap_buttons});
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_header_content, 2);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_grid, 4);
    viewIds.put(com.yanme.electricbyroadin.R.id.digital_adder_container, 5);
    viewIds.put(com.yanme.electricbyroadin.R.id.digital_latch_container, 6);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_bottom_barrier, 7);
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
