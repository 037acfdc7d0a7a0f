/*
 * Binds a layout whose ConstraintLayout holds a buy button, a scroll view, a container and a
 * toolbar view. The public constructor maps five slots, and the private one casts slots 1 to 4
 * into the base class fields and tags the root with this binding. With no variables, the bind
 * cycle only moves dirtyFlags between 1 and 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class IapDetailsBinding extends IapDetailsBindingBase {
  /**
   * Maps view ids to slots. The toolbar id comes from the common module's R class, while the other
   * three come from the app's R class.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  public IapDetailsBinding(
      final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private IapDetailsBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base class in its parameter order, not in slot order. Slot 1, the toolbar
    // view, becomes the divider field, and slot 4, the container, becomes detailsContainer.
    super(bindingComponent, root,  (MaterialButton) bindings[2],
        (FrameLayout) bindings[4],
        (NestedScrollView) bindings[3],
        (View) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    viewIds.put(com.pridelor.common.R.id.toolbar, 1);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_details_buy, 2);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_details_scroll_view, 3);
    viewIds.put(com.yanme.electricbyroadin.R.id.iap_details_container, 4);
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
