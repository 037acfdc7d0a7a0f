package org.lanrebex.circuit.emulator.tool.da;

import crypto.DesKeyConfig;
import crypto.KeyCipher;

import wi.p_2;

import xi.e0_2;
import xi.l_2;
import xi.n_2;

public final class KeyProvider extends n_2 implements p_2 {
    public static final KeyProvider INSTANCE = new KeyProvider(2);

    public KeyProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object s(Object receiver, Object parameters) {
        gn.a_2 $this$factory = (gn.a_2) receiver;
        dn.a_2 it = (dn.a_2) parameters;
        l_2.f("$this$factory", $this$factory);
        l_2.f("it", it);
        return new KeyCipher((DesKeyConfig) $this$factory.a(null, e0_2.a.b(DesKeyConfig.class), null));
    }
}
