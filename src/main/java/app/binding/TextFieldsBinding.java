package app.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import y3.d_2;

/**
 * Base binding for a layout with a text input, its container and a spinner.
 */
public abstract class TextFieldsBinding extends d_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final AppCompatSpinner spinner;

    public TextFieldsBinding(Object obj, View view, TextInputLayout textInputLayout, AppCompatSpinner appCompatSpinner, TextInputEditText textInputEditText) {
        // Passes zero as the first argument to the base binding.
        super(0, view, obj);
        this.inputLayout = textInputLayout;
        this.spinner = appCompatSpinner;
        this.editText = textInputEditText;
    }
}
