/*
 * Adds one unqualified Factory binding for SplashViewModel in the root scope; the container keeps
 * no SplashViewModel instance.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.qualifier.StringQualifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import splashscreen.SplashViewModel;

/**
 * Registers the splash view model as a Factory, so each splash screen gets a separate one from
 * ProgressTrackerDefinition.
 */
public final class TimerModule extends Lambda implements Function1 {
    /**
     * The shared body is stateless; Lambda arity 1 matches invoke's one Module argument.
     */
    public static final TimerModule INSTANCE = new TimerModule(1);

    public TimerModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ProgressTrackerDefinition definition$iv$iv = ProgressTrackerDefinition.INSTANCE;
        StringQualifier qualifier$iv$iv = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind$iv$iv = Kind.Factory;
        // The key is SplashViewModel, a null qualifier and the root scope; each lookup runs
        // ProgressTrackerDefinition with that lookup's parameters and returns what it builds.
        BeanDefinition beanDef$iv$iv = new BeanDefinition<>(qualifier$iv$iv, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, definition$iv$iv, kind$iv$iv, Collections.emptyList());
        // As a Factory it has nothing to build ahead of use, so no createdAtStart check follows.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef$iv$iv));
        return Unit.INSTANCE;
    }
}
