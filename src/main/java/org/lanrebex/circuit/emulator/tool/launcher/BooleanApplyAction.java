package org.lanrebex.circuit.emulator.tool.launcher;

import g6.AlertDialogBuilder;

import ji.p_2;

import s4.DialogHelper;

import wi.l_2;

import xi.n_2;

public final class BooleanApplyAction extends n_2 implements l_2 {
    public final AlertDialogBuilder dialog;

    public BooleanApplyAction(AlertDialogBuilder alertDialogBuilder) {
        super(1);
        this.dialog = alertDialogBuilder;
    }

    @Override
    public final Object l(Object obj) {
        // The incoming Boolean enables or disables the dialog, e.g. to follow whether the current
        // input is valid.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AlertDialogBuilder alertDialogBuilder = this.dialog;
        DialogHelper.setEnabled(alertDialogBuilder, booleanValue);
        return p_2.a;
    }
}
