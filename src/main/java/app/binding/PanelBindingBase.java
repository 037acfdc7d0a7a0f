/*
 * Hands the local field count, root and component to ViewDataBinding in the library's order, and
 * fixes STABILITY at 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PanelBindingBase extends ViewDataBinding {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  public PanelBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
