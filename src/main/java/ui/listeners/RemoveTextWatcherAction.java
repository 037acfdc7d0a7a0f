/*
 * Detaches the given CircuitSearchWatcher from the layout's edit text, so later text changes no
 * longer reach the adapter's filter. The argument is only checked for null.
 */
package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class RemoveTextWatcherAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CircuitSearchWatcher watcher;
    public final TextInputLayout layout;

    public RemoveTextWatcherAction(TextInputLayout layout, CircuitSearchWatcher watcher) {
        super(1);
        this.layout = layout;
        this.watcher = watcher;
    }

    @Override
    public final Unit invoke(Object p1) {
        Intrinsics.checkNotNullParameter(p1, "it");
        TextView editText = this.layout.getEditText();
        // getEditText() returns null when the layout holds no edit text, and in that case the
        // check throws before any removal.
        Intrinsics.checkNotNull(editText);
        editText.removeTextChangedListener(this.watcher);
        return Unit.INSTANCE;
    }

}
