/*
 * Declares the showroom's root layout, empty-state icon and list as fields. It also offers a
 * static inflate that builds a ShowroomBinding from the views a layout adds to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractShowroomBinding extends ViewDataBinding  {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public AbstractShowroomBinding(Object bindingComponent, View contentView, LinearLayout rootLayout, AppCompatImageView emptyIcon, RecyclerView showroomList) {
        super(bindingComponent, contentView, 0);
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.showroomList = showroomList;
    }

    public final LinearLayout      rootLayout;
    public final AppCompatImageView emptyIcon;
    public final RecyclerView      showroomList;

    /** Inflates the showroom layout (a merge of two roots) into parent and binds its views. */
    public static AbstractShowroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Children below this index already belonged to parent, and every view inflated after it
        // is a root of the new layout. For example, 3 existing children plus 2 inflated roots give
        // a roots array of length 2, taken from indexes 3 and 4. ShowroomBinding reads views[0],
        // so the layout must add at least one view.
        int first = parent.getChildCount();
        inflater.inflate(com.yanme.electricbyroadin.R.layout.view_iap_showroom, parent, true);
        View[] roots = new View[parent.getChildCount() - first];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(first + i);
        }
        return new ShowroomBinding(null, roots);
    }
}
