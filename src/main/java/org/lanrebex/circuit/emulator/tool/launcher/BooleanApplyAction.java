/*
 * A one-argument Kotlin function object that takes a Boolean and enables or disables the positive
 * button of the dialog fixed at construction, then returns Unit.
 */
package org.lanrebex.circuit.emulator.tool.launcher;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanApplyAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;

    public BooleanApplyAction(MaterialDialog alertDialogBuilder) {
        super(1);
        this.dialog = alertDialogBuilder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed directly, so a non-Boolean argument throws
        // ClassCastException and a null one throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MaterialDialog alertDialogBuilder = this.dialog;
        DialogActionExtKt.setActionButtonEnabled(alertDialogBuilder, WhichButton.POSITIVE, booleanValue);
        return Unit.INSTANCE;
    }
}
