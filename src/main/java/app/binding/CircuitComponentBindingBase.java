package app.binding;

import android.view.View;
import android.widget.TextView;

import databinding.ViewDataBinding2;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base for a circuit component row made of an icon and a label.
 */
public abstract class CircuitComponentBindingBase extends ViewDataBinding2 {
  public static final int STABILITY;

  public final AppCompatImageView icon;

  public final TextView text;

  static {
    STABILITY = 0;
  }

  public CircuitComponentBindingBase(Object _bindingComponent, View _root,
      AppCompatImageView icon, TextView text) {
    // Zero observable local fields.
    super(0, _root, _bindingComponent);
    this.icon = icon;
    this.text = text;
  }
}
