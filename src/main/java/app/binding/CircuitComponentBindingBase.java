/*
 * Holds the icon and text views of a bound layout as final fields, set once by the constructor.
 * The constructor also passes a local field count of 0 to ViewDataBinding, so no observable fields
 * are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class CircuitComponentBindingBase extends ViewDataBinding {
  public static final int STABILITY;

  public final AppCompatImageView icon;

  public final TextView text;

  static {
    STABILITY = 0;
  }

  public CircuitComponentBindingBase(Object _bindingComponent, View _root,
      AppCompatImageView icon, TextView text) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.text = text;
  }
}
