/*
 * A one-argument Kotlin function that dismisses the MaterialDialog it receives and returns Unit.
 * The shared INSTANCE suits any dialog callback that only needs to close the dialog. A null
 * argument fails the not-null check.
 */
package org.lanrebex.circuit.emulator.tool.about;

import kotlin.jvm.internal.Intrinsics;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DismissDialog extends Lambda implements Function1 {
    public static final DismissDialog INSTANCE = new DismissDialog(1);

    public DismissDialog(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        MaterialDialog it = (MaterialDialog) value;
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        return Unit.INSTANCE;
    }
}
