package app.binding;

import android.view.View;
import android.widget.ImageView;

import databinding.ViewDataBinding2;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base binding for a theme tile: background, border and title.
 */
public abstract class ThemeBaseBinding extends ViewDataBinding2 {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView background;
    public final ImageView border;
    public final AppCompatTextView title;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores the views as given. The subclass picks which array slot goes to which field.
     */
    public ThemeBaseBinding(Object bindingComponent, View root,
            ImageView background, ImageView border, AppCompatTextView title) {
        super(0, root, bindingComponent);
        this.background = background;
        this.border = border;
        this.title = title;
    }

}
