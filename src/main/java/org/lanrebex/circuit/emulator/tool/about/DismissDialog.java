package org.lanrebex.circuit.emulator.tool.about;

import g6.c_2;

import ji.p_2;

import wi.l_2;

import xi.n_2;

public final class DismissDialog extends n_2 implements l_2 {
    public static final DismissDialog INSTANCE = new DismissDialog(1);

    public DismissDialog(int arity) {
        super(arity);
    }

    @Override
    public final Object l(Object value) {
        c_2 it = (c_2) value;
        xi.l_2.f("it", it);
        it.dismiss();
        return p_2.a;
    }
}
