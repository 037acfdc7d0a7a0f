/*
 * Keeps twenty views of a bound layout as final public fields: twelve FrameLayouts, five
 * AppCompatImageViews, a ComponentModifierView, a ConstraintLayout and a TextView. The constructor
 * only stores each argument in the field of the same name. It passes a local field count of 0 to
 * ViewDataBinding, so this binding watches no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CircuitModifierBindingBase extends ViewDataBinding {
  /**
   * The numbers in these names carry no layout meaning here; which view each field holds depends
   * entirely on the caller's argument order.
   */
  public final FrameLayout frameContainer1;

  public final AppCompatImageView imageView1;

  public final FrameLayout frameContainer2;

  public final AppCompatImageView imageView2;

  /**
   * The one field whose type comes from the circuit emulator package rather than from the
   * framework or AndroidX.
   */
  public final ComponentModifierView modifierView;

  public final FrameLayout frameContainer3;

  public final FrameLayout frameContainer4;

  public final FrameLayout frameContainer5;

  public final FrameLayout frameContainer6;

  public final FrameLayout frameContainer7;

  public final AppCompatImageView imageView3;

  public final FrameLayout frameContainer8;

  /**
   * Held apart from the root View given to the base constructor; nothing here checks whether the
   * two are the same view.
   */
  public final ConstraintLayout rootLayout;

  public final FrameLayout frameContainer9;

  public final FrameLayout frameContainer10;

  public final AppCompatImageView imageView4;

  public final AppCompatImageView imageView5;

  public final FrameLayout frameContainer11;

  public final TextView textView;

  public final FrameLayout frameContainer12;

  /**
   * Arguments are positional and the frame containers and image views interleave. Swapping two
   * FrameLayout or two image arguments still compiles but stores each view under the wrong name.
   */
  public CircuitModifierBindingBase(Object _bindingComponent, View _root,
      FrameLayout frameContainer1, AppCompatImageView imageView1, FrameLayout frameContainer2,
      AppCompatImageView imageView2, ComponentModifierView modifierView,
      FrameLayout frameContainer3, FrameLayout frameContainer4, FrameLayout frameContainer5,
      FrameLayout frameContainer6, FrameLayout frameContainer7, AppCompatImageView imageView3,
      FrameLayout frameContainer8, ConstraintLayout rootLayout, FrameLayout frameContainer9,
      FrameLayout frameContainer10, AppCompatImageView imageView4, AppCompatImageView imageView5,
      FrameLayout frameContainer11, TextView textView, FrameLayout frameContainer12) {
    super(_bindingComponent, _root, 0);
    this.frameContainer1 = frameContainer1;
    this.imageView1 = imageView1;
    this.frameContainer2 = frameContainer2;
    this.imageView2 = imageView2;
    this.modifierView = modifierView;
    this.frameContainer3 = frameContainer3;
    this.frameContainer4 = frameContainer4;
    this.frameContainer5 = frameContainer5;
    this.frameContainer6 = frameContainer6;
    this.frameContainer7 = frameContainer7;
    this.imageView3 = imageView3;
    this.frameContainer8 = frameContainer8;
    this.rootLayout = rootLayout;
    this.frameContainer9 = frameContainer9;
    this.frameContainer10 = frameContainer10;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.frameContainer11 = frameContainer11;
    this.textView = textView;
    this.frameContainer12 = frameContainer12;
  }
}
