/*
 * Abstract binding that keeps a second root view and a value TextView as final fields and passes 0
 * observable fields to ViewDataBinding. StandardValueBinding supplies both views from its mapped
 * slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ComponentTextBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final View root;
    public final TextView valueText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ComponentTextBinding(Object bindingComponent, View root, View root1, TextView valueText) {
        super(bindingComponent, root, 0);
        this.root = root1;
        this.valueText = valueText;
    }

}
