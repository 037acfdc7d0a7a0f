/*
 * Reorders its constructor arguments, with the local field count first, for ViewDataBinding, and
 * fixes STABILITY at 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImportBindingBase extends ViewDataBinding {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  public ImportBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
