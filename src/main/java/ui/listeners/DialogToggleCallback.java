/*
 * Enables the dialog's positive button when invoked with true and disables it when invoked with
 * false. The limit watchers report each validation outcome through it.
 */
package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

public final class DialogToggleCallback extends Lambda implements Function1 {
    public final MaterialDialog dialog;

    public DialogToggleCallback(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a Boolean: null fails on unboxing, and any other type fails the cast.
        boolean enabled = ((Boolean) p1).booleanValue();
        DialogActionExtKt.setActionButtonEnabled(this.dialog, WhichButton.POSITIVE, enabled);
        return Unit.INSTANCE;
    }

}
