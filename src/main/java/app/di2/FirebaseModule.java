package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import analytics.Analytics;

/**
 * Registers two Singleton bindings: the zd.e_2 instance built by RemoteConfigInitializer, and
 * Analytics.
 */
public final class FirebaseModule extends Lambda implements Function1 {
    public static final FirebaseModule INSTANCE = new FirebaseModule(1);

    public FirebaseModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        RemoteConfigInitializer definition = RemoteConfigInitializer.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(zd.e_2.class), null, definition, kind);
        an.c_2 singleFactory = x4.a_2.a(beanDef, $this$module);
        // The flag is read once and reused for both bindings. When it is true, each singleton is
        // also passed to b for eager creation. Otherwise it is created on first lookup.
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            $this$module.b(singleFactory);
        }
        ConfigModuleAnalyticsHolder definition2 = ConfigModuleAnalyticsHolder.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(Analytics.class), null, definition2, kind);
        an.c_2 singleFactory2 = x4.a_2.a(beanDef2, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory2);
        }
        return Unit.INSTANCE;
    }
}
