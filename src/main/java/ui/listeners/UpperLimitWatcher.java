/*
 * Checks the typed text as an upper limit against the number in editText, which serves as the
 * lower limit. Text that fails validation shows its validation message on layout, and a value
 * below the lower limit shows TOO_LOW there. Otherwise the value goes to configuration.yUpperLimit
 * and the errors on both layouts are cleared. Each change ends by passing the outcome to callback,
 * which is true only when a value was stored.
 */
package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import inputfilter.ValidationResult;
import validation.ValidationMessagesKt;
import scope.ScopeAttributeConfiguration;

public final class UpperLimitWatcher implements TextWatcher {
    public final TextInputEditText editText;
    public final ScopeAttributeConfiguration configuration;
    public final TextInputLayout layout;
    public final Function1<Boolean, Unit> callback;
    public final NumericFieldState state;
    public final TextInputLayout pairedLayout;

    public UpperLimitWatcher(NumericFieldState state, TextInputEditText editText, TextInputLayout layout, DialogToggleCallback callback, ScopeAttributeConfiguration configuration, TextInputLayout pairedLayout) {
        this.state = state;
        this.editText = editText;
        this.layout = layout;
        this.callback = callback;
        this.configuration = configuration;
        this.pairedLayout = pairedLayout;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence content, int start, int before, int count) {

        TextInputLayout lowerLimitLayout = this.pairedLayout;

        Boolean valid;


        // validate ignores its state argument, and its result picks the message shown in the
        // default branch.
        ValidationResult result = state.validate(state, content.toString());

        switch (result) {
            case OK:
                // An empty or non-numeric other field clears this field's error but still reports
                // false.
                if (state.validate(state, String.valueOf(editText.getText())) == ValidationResult.OK) {
                    double lowerLimit = Double.parseDouble(String.valueOf(editText.getText()));

                    double upperLimit = Double.parseDouble(content.toString());
                    // Equal limits pass: upper 5 with lower 5 stores 5, while upper 4 with lower 5
                    // shows TOO_LOW and keeps the old yUpperLimit.
                    if (upperLimit < lowerLimit) {
                        layout.setError(state.context.getString(ValidationMessagesKt.messageId(ValidationResult.TOO_LOW)));
                        valid = false;
                    } else {
                        configuration.yUpperLimit = upperLimit;
                        layout.setError("");
                        // pairedLayout is cleared too, since a valid pair also settles any error
                        // left on the other field.
                        lowerLimitLayout.setError("");
                        valid = true;
                    }
                } else {
                    layout.setError("");
                    valid = false;
                }
                callback.invoke(valid);
                return;
            default:
                layout.setError(state.context.getString(ValidationMessagesKt.messageId(result)));
                this.callback.invoke(false);
                return;
        }
    }

}
