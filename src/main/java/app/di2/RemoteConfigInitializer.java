package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Builds the FirebaseRemoteConfig instance named "firebase", applies the fetch settings to it and returns it.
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
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fails immediately if getInstance returned null, so the instance is never returned
        // unconfigured.
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(21600L);
        FirebaseRemoteConfigSettings configSettings = builder.build();
        // Applies the settings to the remote config
        // The settings are applied asynchronously, and the instance is returned without
        // waiting for that step to complete.
        remoteConfig.setConfigSettingsAsync(configSettings);
        return remoteConfig;
    }
}
