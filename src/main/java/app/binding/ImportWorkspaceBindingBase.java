/*
 * Keeps a divider view, an empty-state container and the workspace list as final fields. A single
 * constructor sets them and tells ViewDataBinding there are no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ImportWorkspaceBindingBase extends ViewDataBinding {
  public final View divider;

  public final FrameLayout emptyContainer;

  public final RecyclerView workspaceList;

  public ImportWorkspaceBindingBase(Object _bindingComponent, View _root, View divider,
      FrameLayout emptyContainer, RecyclerView workspaceList) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.workspaceList = workspaceList;
  }
}
