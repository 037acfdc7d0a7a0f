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

import aboutpage.AboutViewModel;

/**
 * Registers AboutViewModel as a Factory, so each lookup runs ContextFactoryDefinition again
 * rather than reusing an instance.
 */
public final class ReminderModule extends Lambda implements Function1 {
    public static final ReminderModule INSTANCE = new ReminderModule(1);

    public ReminderModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        // Fails at once if the module receiver is null, before any definition is registered.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextFactoryDefinition definition = ContextFactoryDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        // The null argument leaves this binding unqualified, so only one unqualified
        // AboutViewModel binding can exist in the container.
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, definition, kind, Collections.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef));
        return Unit.INSTANCE;
    }
}
