/*
 * A field-less ViewDataBinding base; the constructor swaps argument order and gives the int to
 * ViewDataBinding as its local field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIapFragmentBinding extends ViewDataBinding  {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public AbstractIapFragmentBinding(int dirtyFlagsVar, View contentView, Object bindingComponent) {
        super(bindingComponent, contentView, dirtyFlagsVar);
    }

}
