/*
 * A length filter capped at 15 characters that also drives a MaterialDialog's input state. When
 * the filter returns a non-blank replacement, it shows a too-long error naming the limit and
 * disables the positive button. Otherwise it clears the error and enables the button.
 */
package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import com.yanme.electricbyroadin.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.afollestad.materialdialogs.input.DialogInputExtKt;

public final class DialogLengthInputFilter extends InputFilter.LengthFilter {
    public final MaterialDialog dialog;

    public DialogLengthInputFilter(MaterialDialog dialog) {
        super(15);
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
    }

    @Override // android.text.InputFilter.LengthFilter, android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i3, int i4) {
        // The parent returns null to accept the edit as typed, or a shortened replacement, which
        // is empty when no room is left.
        CharSequence filter = super.filter(source, start, end, spanned, i3, i4);
        MaterialDialog dialog = this.dialog;
        // For example, pasting 5 characters into 12 keeps 3 and shows the error. Typing at 15
        // characters returns an empty string, which is blank, so the error is cleared.
        if (filter == null || StringsKt.isBlank(filter)) {
            DialogInputExtKt.getInputLayout(dialog).setError(null);
            DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, true);
        } else {
            DialogInputExtKt.getInputLayout(dialog).setError(dialog.getContext().getString(R.string.dialog_input_too_long, Integer.valueOf(getMax())));
            DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
        }
        return filter;
    }
}
