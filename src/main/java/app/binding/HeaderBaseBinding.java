/*
 * Abstract binding holding a header's ImageView and TextView in final fields, with 0 observable
 * fields passed to ViewDataBinding. HeaderBinding fills both from its mapped view slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView headerIcon;
    public final TextView headerComponents;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HeaderBaseBinding(Object bindingComponent, View root,
            ImageView headerIcon, TextView headerComponents) {
        super(bindingComponent, root, 0);
        this.headerIcon = headerIcon;
        this.headerComponents = headerComponents;
    }

}
