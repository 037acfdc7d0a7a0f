package org.lanrebex.circuit.emulator.tool.da;

import com.proto.circuitsimulator.da.AKt;

import wi.p_2;

import xi.l_2;
import xi.n_2;

public final class DataProvider extends n_2 implements p_2 {
    public static final DataProvider INSTANCE = new DataProvider(2);

    public DataProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object s(Object receiver, Object parameters) {
        gn.a_2 $this$factory = (gn.a_2) receiver;
        dn.a_2 it = (dn.a_2) parameters;
        l_2.f("$this$factory", $this$factory);
        l_2.f("it", it);
        return AKt.getData2();
    }
}
