package app.di2;

/**
 * Builds the zd.e_2 instance named "firebase", applies the fetch settings to it and returns it.
 * The instance is bound as a Singleton.
 */
public final class RemoteConfigInitializer extends xi.n_2 implements wi.p_2 {
    public static final RemoteConfigInitializer INSTANCE = new RemoteConfigInitializer(2);

    public RemoteConfigInitializer(int i) {
        super(i);
    }

    @Override
    public final Object s(Object obj, Object obj2) {
        gn.a_2 $this$single = (gn.a_2) obj;
        dn.a_2 it = (dn.a_2) obj2;
        xi.l_2.f("$this$single", $this$single);
        xi.l_2.f("it", it);
        zd.e_2 remoteConfig = kb.f_2.c().b(zd.m_2.class).b("firebase");
        // Fails immediately if getInstance returned null, so the instance is never returned
        // unconfigured.
        xi.l_2.e("getInstance(...)", remoteConfig);
        zd.j_2.a_2 builder = new zd.j_2.a_2();
        builder.a(21600L);
        zd.j_2 configSettings = new zd.j_2(builder);
        // Applies the settings to the remote config
        zd.d_2 applySettings = new zd.d_2(remoteConfig, configSettings);
        // The settings are applied through remoteConfig.b, and the instance is returned without
        // waiting for that step to complete.
        n9.l_2.c(remoteConfig.b, applySettings);
        return remoteConfig;
    }
}
