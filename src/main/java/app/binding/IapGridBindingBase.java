/*
 * Passes its arguments on to ViewDataBinding in reordered form, with the local field count first,
 * and fixes STABILITY at 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IapGridBindingBase extends ViewDataBinding {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  public IapGridBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
