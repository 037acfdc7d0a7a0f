package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import databinding.ViewDataBinding2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the showroom screen; it keeps the root layout, the empty-state icon and the list.
 */
public abstract class AbstractShowroomBinding extends ViewDataBinding2  {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public AbstractShowroomBinding(Object bindingComponent, View contentView, LinearLayout rootLayout, AppCompatImageView emptyIcon, RecyclerView showroomList) {
        // 0 is passed as the flag argument to the parent constructor.
        super(0, contentView, bindingComponent);
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.showroomList = showroomList;
    }

    public final LinearLayout      rootLayout;
    public final AppCompatImageView emptyIcon;
    public final RecyclerView      showroomList;
}
