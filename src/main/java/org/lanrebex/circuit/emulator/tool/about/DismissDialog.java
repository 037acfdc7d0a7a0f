package org.lanrebex.circuit.emulator.tool.about;

import kotlin.jvm.internal.Intrinsics;

import g6.c_2;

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
        c_2 it = (c_2) value;
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        return Unit.INSTANCE;
    }
}
