package org.lanrebex.circuit.emulator.tool.launcher;

import g6.AlertDialogBuilder;

import kotlin.Unit;

import s4.DialogHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanApplyAction extends Lambda implements Function1 {
    public final AlertDialogBuilder dialog;

    public BooleanApplyAction(AlertDialogBuilder alertDialogBuilder) {
        super(1);
        this.dialog = alertDialogBuilder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming Boolean enables or disables the dialog, e.g. to follow whether the current
        // input is valid.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AlertDialogBuilder alertDialogBuilder = this.dialog;
        DialogHelper.setEnabled(alertDialogBuilder, booleanValue);
        return Unit.INSTANCE;
    }
}
