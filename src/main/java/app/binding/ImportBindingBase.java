package app.binding;

import android.view.View;

import databinding.ViewDataBinding2;

public abstract class ImportBindingBase extends ViewDataBinding2 {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  public ImportBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_localFieldCount, _root, _bindingComponent);
  }
}
