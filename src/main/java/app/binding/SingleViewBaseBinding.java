/*
 * Abstract binding that keeps one extra view as its root field, separate from the root given to
 * ViewDataBinding, and watches 0 observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final View root;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SingleViewBaseBinding(Object bindingComponent, View root,
            View root1) {
        super(bindingComponent, root, 0);
        this.root = root1;
    }

}
