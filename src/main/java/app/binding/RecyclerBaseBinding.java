/*
 * Abstract binding that stores an icon view and a RecyclerView in final fields and passes 0
 * observable fields to ViewDataBinding. RecyclerBinding fills them from the mapped slots of a
 * multi-root layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatImageView iconView;
    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBaseBinding(Object bindingComponent, View root,
            AppCompatImageView iconView, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }

}
