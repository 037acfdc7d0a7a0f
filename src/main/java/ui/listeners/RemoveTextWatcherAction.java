package ui.listeners;

import android.widget.TextView;

import com.google.qndroid.qaterial.textfield.TextInputLayout;

public final class RemoveTextWatcherAction extends xi.n_2 implements wi.l_2 {
    public final CircuitSearchWatcher watcher;
    public final TextInputLayout layout;

    public RemoveTextWatcherAction(TextInputLayout layout, CircuitSearchWatcher watcher) {
        super(1);
        this.layout = layout;
        this.watcher = watcher;
    }

    @Override
    public final Object l(Object p1) {
        xi.l_2.f("it", p1);
        // getEditText may return null when the layout holds no edit text; it is checked before
        // use.
        TextView editText = this.layout.getEditText();
        xi.l_2.c(editText);
        // Removal matches with equals, which CircuitSearchWatcher does not override, so only this
        // same instance is detached.
        editText.removeTextChangedListener(this.watcher);
        return ji.p_2.a;
    }

}
