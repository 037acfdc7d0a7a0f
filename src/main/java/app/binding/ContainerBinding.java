/*
 * Abstract binding for a layout whose one exposed view is a LinearLayoutCompat container. It
 * passes zero observed local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayoutCompat container;

    public ContainerBinding(Object obj, View view, LinearLayoutCompat linearLayoutCompat) {
        super(obj, view, 0);
        this.container = linearLayoutCompat;
    }
}
