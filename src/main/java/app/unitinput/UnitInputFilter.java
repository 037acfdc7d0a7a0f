/*
 * Drops text typed more than three places past the decimal point of an EditValueView's value;
 * returning source accepts an insert and "" rejects it. The owner's unitSelector.view must be set
 * first.
 */
package app.unitinput;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UnitInputFilter implements InputFilter {
    public final EditValueView owner;

    public UnitInputFilter(EditValueView unitInputView) {
        this.owner = unitInputView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        int indexOf;
        EditValueView unitInputView = this.owner;
        Intrinsics.checkNotNullParameter(unitInputView, "this$0");
        String source = charSequence.toString();
        UnitSelector selector = unitInputView.unitSelector;
        selector.getClass();
        Intrinsics.checkNotNullParameter(source, "source");
        if (source.length() != 0) {
            EditValueView view = selector.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // Reject input placed more than three characters after the decimal point
            indexOf = StringsKt.indexOf(view.getValue(), ".", 0, false);
            // For value "1.25" the point is at 1, so an insert at dend 4 gives 3 and is kept,
            // while dend 5 gives 4 and is dropped. A point at index 0 or no point (-1) never
            // restricts, and empty source passes.
            if (indexOf > 0 && dend - indexOf > 3) {
                source = "";
            }
        }
        return source;
    }
}
