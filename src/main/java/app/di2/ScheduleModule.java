/*
 * Adds one unqualified Factory binding for HostViewModel in the root scope, so the container keeps
 * no HostViewModel instance.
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

import hostpages.HostViewModel;

/**
 * Registers HostViewModel as a Factory built by ExporterFactoryDefinition, giving a new
 * presenter on each lookup.
 */
public final class ScheduleModule extends Lambda implements Function1 {
    /**
     * The shared body is stateless; arity 1 matches invoke's Module argument.
     */
    public static final ScheduleModule INSTANCE = new ScheduleModule(1);

    public ScheduleModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        // The null check throws before any registration if no Module is passed.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ExporterFactoryDefinition definition = ExporterFactoryDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        // The key is HostViewModel, a null qualifier and the root scope; each lookup runs
        // ExporterFactoryDefinition with that lookup's parameters.
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HostViewModel.class), null, definition, kind, Collections.emptyList());
        // No createdAtStart check follows, since a Factory binding has nothing to build ahead of a
        // lookup.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef));
        return Unit.INSTANCE;
    }
}
