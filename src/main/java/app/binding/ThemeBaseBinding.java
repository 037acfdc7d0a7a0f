/*
 * Abstract binding holding a theme entry's background and border ImageViews and its title text in
 * final fields, passing 0 observable fields to ViewDataBinding. ThemeBinding supplies the three
 * views from mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ThemeBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView background;
    public final ImageView border;
    public final AppCompatTextView title;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ThemeBaseBinding(Object bindingComponent, View root,
            ImageView background, ImageView border, AppCompatTextView title) {
        super(bindingComponent, root, 0);
        this.background = background;
        this.border = border;
        this.title = title;
    }

}
