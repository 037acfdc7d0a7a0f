/*
 * Keeps seven sensor readout text views as final fields and fixes STABILITY at 0. The constructor
 * stores each view in the field of the same name and tracks no observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class SensorTextBindingBase extends ViewDataBinding {
  public static final int STABILITY;

  public final AppCompatTextView gyroscopeText;

  public final AppCompatTextView humidityText;

  public final AppCompatTextView lightText;

  public final AppCompatTextView magneticText;

  public final AppCompatTextView pressureText;

  public final AppCompatTextView proximityText;

  public final AppCompatTextView temperatureText;

  static {
    STABILITY = 0;
  }

  /**
   * All seven text parameters share one type, so two swapped arguments still compile; callers must
   * follow this alphabetical order.
   */
  public SensorTextBindingBase(Object _bindingComponent, View _root,
      AppCompatTextView gyroscopeText, AppCompatTextView humidityText, AppCompatTextView lightText,
      AppCompatTextView magneticText, AppCompatTextView pressureText,
      AppCompatTextView proximityText, AppCompatTextView temperatureText) {
    super(_bindingComponent, _root, 0);
    this.gyroscopeText = gyroscopeText;
    this.humidityText = humidityText;
    this.lightText = lightText;
    this.magneticText = magneticText;
    this.pressureText = pressureText;
    this.proximityText = proximityText;
    this.temperatureText = temperatureText;
  }
}
