package app.binding;

import android.view.View;

import databinding.ViewDataBinding2;

public abstract class IapGridBindingBase extends ViewDataBinding2 {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  public IapGridBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_localFieldCount, _root, _bindingComponent);
  }
}
