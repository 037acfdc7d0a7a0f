package app.unitinput;

import android.text.InputFilter;
import android.text.Spanned;

import ol.m_2;

import xi.l_2;

public final class UnitInputFilter implements InputFilter {
    public final UnitInputView owner;

    public UnitInputFilter(UnitInputView unitInputView) {
        this.owner = unitInputView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        int indexOf;
        UnitInputView unitInputView = this.owner;
        l_2.f("this$0", unitInputView);
        String source = charSequence.toString();
        UnitSelector selector = unitInputView.unitSelector;
        selector.getClass();
        l_2.f("source", source);
        if (source.length() != 0) {
            UnitInputView view = selector.view;
            if (view == null) {
                l_2.m("view");
                throw null;
            }
            // Reject input placed more than three characters after the decimal point
            indexOf = m_2.K0(view.getValue(), ".", 0, false, 6);
            // dend counts from the start of the value, so dend - indexOf above 3 means the edit
            // ends more than three characters after the point. Returning "" blocks the insert,
            // while an empty source (a deletion) always passes.
            if (indexOf > 0 && dend - indexOf > 3) {
                source = "";
            }
        }
        return source;
    }
}
