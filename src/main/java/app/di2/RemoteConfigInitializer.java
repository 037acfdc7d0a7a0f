package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the zd.e_2 instance named "firebase", applies the fetch settings to it and returns it.
 * The instance is bound as a Singleton.
 */
public final class RemoteConfigInitializer extends Lambda implements Function2 {
    public static final RemoteConfigInitializer INSTANCE = new RemoteConfigInitializer(2);

    public RemoteConfigInitializer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope $this$single = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        zd.e_2 remoteConfig = kb.f_2.c().b(zd.m_2.class).b("firebase");
        // Fails immediately if getInstance returned null, so the instance is never returned
        // unconfigured.
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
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
