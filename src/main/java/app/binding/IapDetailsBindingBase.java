/*
 * Stores the buy button, details container, scroll view and a plain View named divider as final
 * fields. The constructor that sets them passes 0 local observable fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

import androidx.core.widget.NestedScrollView;

public abstract class IapDetailsBindingBase extends ViewDataBinding {
  public final MaterialButton buyButton;

  public final FrameLayout detailsContainer;

  public final NestedScrollView scrollView;

  /**
   * Typed as a plain View, so any widget fits; IapDetailsBinding passes its toolbar here.
   */
  public final View divider;

  public IapDetailsBindingBase(Object _bindingComponent, View _root,
      MaterialButton buyButton, FrameLayout detailsContainer, NestedScrollView scrollView, View divider) {
    super(_bindingComponent, _root, 0);
    this.buyButton = buyButton;
    this.detailsContainer = detailsContainer;
    this.scrollView = scrollView;
    this.divider = divider;
  }
}
