package app.di2;

import android.content.Context;

import app.display.NetworkMonitor;

import wi.p_2;

import xi.e0_2;

import xi.l_2;

import xi.n_2;

/**
 * Single, so the whole scope shares one NetworkMonitor built from the scope's Context.
 */
public final class NetworkMonitorDefinition extends n_2 implements p_2 {
    public static final NetworkMonitorDefinition INSTANCE = new NetworkMonitorDefinition(2);

    public NetworkMonitorDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$single", scope);
        l_2.f("it", parametersHolder);
        return new NetworkMonitor((Context) scope.a(null, e0_2.a.b(Context.class), null));
    }
}
