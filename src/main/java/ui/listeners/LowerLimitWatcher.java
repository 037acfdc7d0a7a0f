/*
 * Checks the typed text as a lower limit against the number in editText, which serves as the upper
 * limit. Text that fails validation shows its validation message on layout, and a value above the
 * upper limit shows TOO_HIGH there. Otherwise the value goes to configuration.yLowerLimit and the
 * errors on layout and pairedLayout are cleared. Each change ends by passing the outcome to
 * callback, which is true only when a value was stored.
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

public final class LowerLimitWatcher implements TextWatcher {
    public final TextInputEditText editText;
    public final ScopeAttributeConfiguration configuration;
    public final TextInputLayout layout;
    public final Function1<Boolean, Unit> callback;
    public final NumericFieldState state;
    public final TextInputLayout pairedLayout;

    /**
     * callback is a DialogToggleCallback, so each outcome enables or disables the dialog's
     * positive button.
     */
    public LowerLimitWatcher(NumericFieldState state, TextInputEditText editText, TextInputLayout layout, DialogToggleCallback callback, ScopeAttributeConfiguration configuration, TextInputLayout pairedLayout) {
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
        TextInputEditText editText = this.editText;
        TextInputLayout yUpperLimit = this.layout;

        Boolean valid;

        // validate does not use its state argument: "" gives EMPTY, "abc" gives NAN and "2.5"
        // gives OK.
        ValidationResult result = state.validate(state, content.toString());

        switch (result) {
            case OK:
                // If the other field is empty or not a number, this field's error is cleared, yet
                // the outcome is still false.
                if (state.validate(state, String.valueOf(editText.getText())) == ValidationResult.OK) {
                    double upperLimit = Double.parseDouble(String.valueOf(editText.getText()));

                    double lowerLimit = Double.parseDouble(content.toString());
                    // Equal limits pass: lower 5 with upper 5 stores 5, while lower 6 with upper 5
                    // shows TOO_HIGH and keeps the old yLowerLimit.
                    if (lowerLimit > upperLimit) {
                        yUpperLimit.setError(state.context.getString(ValidationMessagesKt.messageId(ValidationResult.TOO_HIGH)));
                        valid = false;
                    } else {
                        this.configuration.yLowerLimit = lowerLimit;
                        lowerLimitLayout.setError("");
                        yUpperLimit.setError("");
                        valid = true;
                    }
                } else {
                    yUpperLimit.setError("");
                    valid = false;
                }
                callback.invoke(valid);
                return;
            default:
                yUpperLimit.setError(state.context.getString(ValidationMessagesKt.messageId(result)));
                this.callback.invoke(false);
                return;
        }
    }

}
