/*
 * Registers two unqualified root-scope Singleton bindings: FirebaseRemoteConfig, produced by
 * RemoteConfigInitializer, and Analytics, built by ServiceBindingDefinition. Each definition runs
 * once per container, on first lookup. The module flag, read once, decides for both bindings
 * whether they are created at start.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.StringQualifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import analytics.Analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Registers two Singleton bindings: the FirebaseRemoteConfig instance built by RemoteConfigInitializer, and
 * Analytics.
 */
public final class FirebaseModule extends Lambda implements Function1 {
    public static final FirebaseModule INSTANCE = new FirebaseModule(1);

    public FirebaseModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        RemoteConfigInitializer definition = RemoteConfigInitializer.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // RemoteConfigInitializer returns the library's shared object from
        // FirebaseRemoteConfig.getInstance, so the container caches that same instance and applies
        // the fetch settings on the first build.
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, definition, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(beanDef);
        $this$module.indexPrimaryType(singleFactory);
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory);
        }
        // Analytics reuses the Kind set above, so it is also a Singleton, and the flag read above
        // also drives its start-up check.
        ServiceBindingDefinition definition2 = ServiceBindingDefinition.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(Analytics.class), null, definition2, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory2 = new SingleInstanceFactory<>(beanDef2);
        $this$module.indexPrimaryType(singleFactory2);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory2);
        }
        return Unit.INSTANCE;
    }
}
