/*
 * Feeds each change of a search field's text into the adapter's filter. The before and after
 * callbacks only check their argument for null.
 */
package ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import circuit.ui.CircuitComponentAdapter;

public final class CircuitSearchWatcher implements TextWatcher {
    public final CircuitComponentAdapter adapter;
    public CircuitSearchWatcher(CircuitComponentAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "p0");
    }


    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(sequence, "p0");
    }


    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The whole current text is filtered on every change, not only the edited span given by
        // start and count.
        this.adapter.filter.filter(text);
    }

}
