package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import databinding.ViewDataBinding2;

import androidx.core.widget.NestedScrollView;

/**
 * Base for the purchase details screen; it holds the buy button, the container, the scroll view
 * and the divider.
 */
public abstract class IapDetailsBindingBase extends ViewDataBinding2 {
  public final MaterialButton buyButton;

  public final FrameLayout detailsContainer;

  public final NestedScrollView scrollView;

  public final View divider;

  public IapDetailsBindingBase(Object _bindingComponent, View _root,
      MaterialButton buyButton, FrameLayout detailsContainer, NestedScrollView scrollView, View divider) {
    // Zero observable local fields, since this layout watches no data.
    super(0, _root, _bindingComponent);
    this.buyButton = buyButton;
    this.detailsContainer = detailsContainer;
    this.scrollView = scrollView;
    this.divider = divider;
  }
}
