/*
 * Takes the local field count first and hands it on to ViewDataBinding in the library's order;
 * STABILITY is fixed at 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IapLayoutBindingBase extends ViewDataBinding {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  public IapLayoutBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
