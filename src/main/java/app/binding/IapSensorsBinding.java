/*
 * Binds a CardView layout with a header, a grid of seven sensor text views, a bottom barrier and
 * an included iap_buttons layout. Thirteen slots are mapped: seven go to the base class's text
 * fields, the rest are type-checked or cleared, and slot 3 yields the nested ContainerBinding.
 * Invalidation, execution and pending checks each include that nested binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IapSensorsBinding extends SensorTextBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  public final ContainerBinding iapButtons;

  public IapSensorsBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
  }

  private IapSensorsBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Texts are passed in the base constructor's alphabetical parameter order, so the slots arrive
    // out of order: gyroscope 8, humidity 11, light 6, magnetic 9, pressure 5, proximity 7,
    // temperature 10.
    super(bindingComponent, root,  (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[10]
        );
    // Type checks for views the base class does not keep
    Barrier bottomBarrier = (Barrier) bindings[12];
    // A cast of a null slot succeeds, so a missing view passes; a view of another type throws
    // ClassCastException while constructing.
    GridLayout grid = (GridLayout) bindings[4];
    View headerContent = (View) bindings[2];
    ((CardView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Slot 3 comes from the include table, not from viewIds.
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
    // Invalidates the nested binding first, so the next scheduled pass also refreshes it.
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
    // True when only the nested binding still has work left.
    if (iapButtons.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  static {
    // Size 13 matches the count given to mapBindings. Slot 1, the ConstraintLayout, holds the
    // iap_buttons include that fills slot 3.
    includes = new ViewDataBinding.IncludedLayouts(13);
    viewIds = new SparseIntArray();
    String[] iapButtons = {"iap_buttons"};
    includes.setIncludes(1, iapButtons, new int[] {3}, new int[] {com.yanme.electricbyroadin.R.layout.iap_buttons});
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_header_content, 2);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_grid, 4);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_pressure_text, 5);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_light_text, 6);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_proximity_text, 7);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_gyroscope_text, 8);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_magnetic_text, 9);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_temperature_text, 10);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_sensor_humidity_text, 11);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_bottom_barrier, 12);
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
