package app.binding;

import android.view.View;

import databinding.ViewDataBinding2;

/**
 * Base for a panel binding with no view fields.
 */
public abstract class PanelBindingBase extends ViewDataBinding2 {
  public static final int STABILITY;

  static {
    STABILITY = 0;
  }

  /**
   * The local field count comes from the subclass.
   */
  public PanelBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_localFieldCount, _root, _bindingComponent);
  }
}
