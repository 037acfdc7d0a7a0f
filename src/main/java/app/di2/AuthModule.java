package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.display.ContextHolder;
import app.display.NetworkMonitor;

/**
 * ContextHolder is a Factory, built anew on each lookup. NetworkMonitor is a Singleton, so all
 * callers share one instance.
 */
public final class AuthModule extends Lambda implements Function1 {
    public static final AuthModule INSTANCE = new AuthModule(1);

    public AuthModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        WorkspaceBridgeDefinition definition = WorkspaceBridgeDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(ContextHolder.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        NetworkMonitorDefinition definition2 = NetworkMonitorDefinition.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.b_2 kind2 = ym.b_2.Singleton;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, definition2, kind2);
        an.c_2 singleFactory = x4.a_2.a(beanDef2, $this$module);
        // Only the Singleton binding can be created eagerly. The Factory above is registered with
        // a alone.
        if ($this$module.a) {
            $this$module.b(singleFactory);
        }
        return Unit.INSTANCE;
    }
}
