/*
 * An input filter that copies the typed range into a new StringBuilder and returns it, so text
 * passes through unchanged. While copying, it sets its state field to DisplayState.OK.
 */
package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import app.display.DisplayState;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogStateInputFilter implements InputFilter {
    public final MaterialDialog dialog;
    public DisplayState state;

    public DialogStateInputFilter(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
        this.state = DisplayState.OK;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i3, int i4) {
        Intrinsics.checkNotNullParameter(source, "source");
        // On a deletion start equals end, so the builder stays empty and matches the empty source.
        StringBuilder builder = new StringBuilder(end - start);
        while (start < end) {
            builder.append(source.charAt(start));
            // The state is reset only when at least one character is copied. A pure deletion
            // leaves it as it was.
            this.state = DisplayState.OK;
            start++;
        }
        return builder;
    }
}
