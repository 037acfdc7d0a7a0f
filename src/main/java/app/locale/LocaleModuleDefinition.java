/*
 * Module-building lambda that registers LocaleManagerFactory as the provider of a LocaleManager
 * singleton in the root scope. It builds the bean definition and instance factory by hand and then
 * indexes them on the module.
 */
package app.locale;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.StringQualifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

public final class LocaleModuleDefinition extends Lambda implements Function1 {

    public static final LocaleModuleDefinition DEFINITION = new LocaleModuleDefinition(1);

    public LocaleModuleDefinition(int arity) {
        super(arity);
    }

    // Registers the LocaleManager as a singleton in the module
    @Override
    public final Object invoke(Object value) {
        Module $this$module = (Module) value;

        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        LocaleManagerFactory definition = LocaleManagerFactory.FACTORY;
        // The bean belongs to the root scope. The null argument below gives it no name qualifier,
        // and the empty list gives it no secondary types.
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // SingleInstanceFactory calls LocaleManagerFactory on the first request and returns that
        // same instance afterwards.
        SingleInstanceFactory factory = new SingleInstanceFactory<>(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(LocaleManager.class), null, definition, kind, Collections.emptyList()));
        // Indexing under the primary type is what lets lookups of LocaleManager find this factory.
        $this$module.indexPrimaryType(factory);

        // False for localeModule, which is built with createdAtStart false, so the manager is
        // created on first request.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }

        return Unit.INSTANCE;
    }
}
