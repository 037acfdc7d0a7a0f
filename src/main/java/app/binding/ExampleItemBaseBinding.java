/*
 * Abstract binding for an example list item that stores the item's views in final fields: an extra
 * view kept as root, a copy button, description and title texts, the item's inner ConstraintLayout
 * and a thumbnail. It passes 0 observable fields to ViewDataBinding and does no binding work
 * itself. ExampleItemBinding supplies the views from mapped slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ExampleItemBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final View root;
    public final AppCompatImageButton copyButton;
    public final AppCompatTextView descriptionText;
    public final ConstraintLayout itemRoot;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ExampleItemBaseBinding(Object bindingComponent, View root,
            View root1, AppCompatImageButton copyButton, AppCompatTextView descriptionText, ConstraintLayout itemRoot, AppCompatImageView thumbnail, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.root = root1;
        this.copyButton = copyButton;
        this.descriptionText = descriptionText;
        this.itemRoot = itemRoot;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }

}
