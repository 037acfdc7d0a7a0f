/*
 * Binds a CardView list item with a thumbnail, a title, a creation text and copy, edit, delete and
 * share buttons. The public constructor maps nine slots, and the private one hands slots 1 to 8 to
 * AbstractButtonRowBinding and tags the root with this binding. The other methods only manage
 * dirtyFlags, since no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WorkspaceItemBinding extends AbstractButtonRowBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  public WorkspaceItemBinding(
      final DataBindingComponent bindingComponent, final View root) {
    // Nine slots: slot 0 for the CardView and slots 1 to 8 for the ids in viewIds. Adding an id at
    // index 9 would need this count raised to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
  }

  private WorkspaceItemBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the alphabetical order of the id names, not slot order: copy 5, created 4,
    // delete 7, edit 6, root 1, share 8, thumbnail 2, title 3.
    super(bindingComponent, root,  (AppCompatImageButton) bindings[5],
        (AppCompatTextView) bindings[4],
        (AppCompatImageButton) bindings[7],
        (AppCompatImageButton) bindings[6],
        (ConstraintLayout) bindings[1],
        (AppCompatImageButton) bindings[8],
        (AppCompatImageView) bindings[2],
        (AppCompatTextView) bindings[3]
        );
    ((CardView) bindings[0]).setTag(null);
    root.setTag(com.pridelor.common.R.id.dataBinding, this);
    // Leaves dirtyFlags at 1, so the binding reports pending work until the first executeBindings.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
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
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_root, 1);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_thumbnail, 2);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_title, 3);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_created, 4);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_copy, 5);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_edit, 6);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_delete, 7);
    viewIds.put(com.yanme.electricbyroadin.R.id.workspace_item_share, 8);
  }
}
