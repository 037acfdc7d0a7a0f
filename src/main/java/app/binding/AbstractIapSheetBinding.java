/*
 * Adds no fields to ViewDataBinding; the constructor only reorders its arguments, passing the int
 * as the count of observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIapSheetBinding extends ViewDataBinding  {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public AbstractIapSheetBinding(int dirtyFlagsVar, View contentView, Object bindingComponent) {
        super(bindingComponent, contentView, dirtyFlagsVar);
    }

}
