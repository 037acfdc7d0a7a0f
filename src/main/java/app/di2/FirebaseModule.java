package app.di2;

import analytics.Analytics;

/**
 * Registers two Singleton bindings: the zd.e_2 instance built by RemoteConfigInitializer, and
 * Analytics.
 */
public final class FirebaseModule extends xi.n_2 implements wi.l_2 {
    public static final FirebaseModule INSTANCE = new FirebaseModule(1);

    public FirebaseModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        xi.l_2.f("$this$module", $this$module);
        RemoteConfigInitializer definition = RemoteConfigInitializer.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, xi.e0_2.a.b(zd.e_2.class), null, definition, kind);
        an.c_2 singleFactory = x4.a_2.a(beanDef, $this$module);
        // The flag is read once and reused for both bindings. When it is true, each singleton is
        // also passed to b for eager creation. Otherwise it is created on first lookup.
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            $this$module.b(singleFactory);
        }
        ConfigModuleAnalyticsHolder definition2 = ConfigModuleAnalyticsHolder.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, xi.e0_2.a.b(Analytics.class), null, definition2, kind);
        an.c_2 singleFactory2 = x4.a_2.a(beanDef2, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory2);
        }
        return ji.p_2.a;
    }
}
