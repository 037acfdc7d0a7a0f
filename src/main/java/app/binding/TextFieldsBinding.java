/*
 * Abstract binding for the value-editing layout. It exposes the layout's text input layout, edit
 * text and spinner, and its static inflate method builds it from the view_component_edit_value
 * layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.databinding.ViewDataBinding;

import com.yanme.electricbyroadin.R;

public abstract class TextFieldsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final AppCompatSpinner spinner;

    public TextFieldsBinding(Object obj, View view, TextInputLayout textInputLayout, AppCompatSpinner appCompatSpinner, TextInputEditText textInputEditText) {
        // Passes zero observable local fields to the base binding.
        super(obj, view, 0);
        this.inputLayout = textInputLayout;
        this.spinner = appCompatSpinner;
        this.editText = textInputEditText;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root, as with
     * LayoutInflater.inflate. The generic return of inflateInternal is what types the result as
     * TextFieldsBinding.
     */
    public static TextFieldsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_component_edit_value, root, attachToRoot, null);
    }
}
