/*
 * Registers two unqualified root-scope bindings. ContextHolder is a Factory, so
 * ContextHolderDefinition runs again on every lookup. NetworkMonitor is a Singleton that
 * NetworkMonitorDefinition builds once; every later caller then shares it.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.instance.FactoryInstanceFactory;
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

import app.display.ContextHolder;
import app.display.NetworkMonitor;

public final class AuthModule extends Lambda implements Function1 {
    public static final AuthModule INSTANCE = new AuthModule(1);

    public AuthModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextHolderDefinition definition = ContextHolderDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        // The lookup key combines the class, the null qualifier and the root scope qualifier, so a
        // plain lookup of the exact class finds this binding.
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ContextHolder.class), null, definition, kind, Collections.emptyList());
        // A Factory keeps no instance and has nothing to build ahead of use, so no createdAtStart
        // check follows it, unlike the Singleton below.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef));
        NetworkMonitorDefinition definition2 = NetworkMonitorDefinition.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind2 = Kind.Singleton;
        BeanDefinition beanDef2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, definition2, kind2, Collections.emptyList());
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(beanDef2);
        $this$module.indexPrimaryType(singleFactory);
        // When the module flag is set, NetworkMonitor is built at container start instead of on
        // first lookup; AppModules passes false here.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleFactory);
        }
        return Unit.INSTANCE;
    }
}
