package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import y3.d_2;

/**
 * Base binding for a layout whose only bound view is a linear container.
 */
public abstract class ContainerBinding extends d_2 {

    public final LinearLayoutCompat container;

    public ContainerBinding(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(0, view, obj);
        this.container = linearLayoutCompat;
    }
}
