/*
 * Binds a CardView layout with a header, a grid, a bottom barrier and an included iap_buttons
 * layout; IapLayoutBindingBase keeps none of them. Six slots are mapped, and the private
 * constructor type-checks the plain views, registers the nested ContainerBinding from slot 3 and
 * tags the root. Each bind method also acts on that nested binding.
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

public final class IapGridAltBinding extends IapLayoutBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  public final ContainerBinding iapButtons;

  public IapGridAltBinding(
      final DataBindingComponent bindingComponent, final View root) {
    // Six slots, 0 to 5: the CardView, the ConstraintLayout, the header, the include, the grid and
    // the barrier.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }

  private IapGridAltBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(0, root, bindingComponent);
    // Type checks for views the base class does not keep
    Barrier bottomBarrier = (Barrier) bindings[5];
    // Each cast throws ClassCastException during construction if its slot holds another view type;
    // an empty slot casts without error.
    GridLayout grid = (GridLayout) bindings[4];
    View headerContent = (View) bindings[2];
    ((CardView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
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
    // Runs the nested binding's pending work after clearing this binding's own flag.
    executeBindingsOn(iapButtons);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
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
    // Pending work in the nested binding alone is enough to report true.
    if (iapButtons.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  static {
    includes = new ViewDataBinding.IncludedLayouts(6);
    viewIds = new SparseIntArray();
    String[] iapButtons = {"iap_buttons"};
    // Index 1 is the ConstraintLayout that contains the include. Index 3 receives its binding,
    // built from layout iap_buttons.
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
