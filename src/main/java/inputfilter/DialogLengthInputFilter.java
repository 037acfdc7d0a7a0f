package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import com.yanme.electricbyroadin.R;

import g6.c_2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import a4.a_2;

/**
 * Caps input at 15 characters and shows an error on the dialog whenever the limit cuts input.
 */
public final class DialogLengthInputFilter extends InputFilter.LengthFilter {
    public final c_2 dialog;

    public DialogLengthInputFilter(c_2 dialog) {
        super(15);
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
    }

    @Override // android.text.InputFilter.LengthFilter, android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i3, int i4) {
        CharSequence filter = super.filter(source, start, end, spanned, i3, i4);
        c_2 dialog = this.dialog;
        // A null or empty result from the length filter means the input was accepted, so the error
        // is cleared and the flag is set true.
        if (filter == null || StringsKt.isBlank(filter)) {
            a_2.e0(dialog).setError(null);
            s4.c_2.t0(dialog, true);
        } else {
            // Any other result means the input was truncated, so the error names the limit and the
            // flag is set false.
            a_2.e0(dialog).setError(dialog.getContext().getString(R.string.dialog_input_too_long, Integer.valueOf(getMax())));
            s4.c_2.t0(dialog, false);
        }
        return filter;
    }
}
