package org.lanrebex.circuit.emulator.tool.da;

import crypto.CryptoHelper;

import wi.p_2;

import xi.l_2;
import xi.n_2;

public final class HelperProvider extends n_2 implements p_2 {
    public static final HelperProvider INSTANCE = new HelperProvider(2);

    public HelperProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object s(Object receiver, Object parameters) {
        gn.a_2 $this$factory = (gn.a_2) receiver;
        dn.a_2 it = (dn.a_2) parameters;
        l_2.f("$this$factory", $this$factory);
        l_2.f("it", it);
        return new CryptoHelper();
    }
}
