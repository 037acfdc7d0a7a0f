/*
 * Adds one unqualified Factory binding for ExamplesPresenter in the root scope; running the body
 * on another Module adds the same binding there.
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

import app.examples.ExamplesPresenter;

/**
 * Registers ExamplesPresenter as a Factory built by ContextFactoryDefinition2, so every lookup gets a new
 * presenter.
 */
public final class ClockModule extends Lambda implements Function1 {
    /**
     * The body holds no state, so one shared instance serves every call; the arity 1 given to
     * Lambda matches invoke's single Module argument.
     */
    public static final ClockModule INSTANCE = new ClockModule(1);

    public ClockModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        // If no Module is passed, this fails fast with a Kotlin null-check exception that names
        // the receiver.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextFactoryDefinition2 definition = ContextFactoryDefinition2.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ExamplesPresenter.class), null, definition, kind, Collections.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef));
        return Unit.INSTANCE;
    }
}
