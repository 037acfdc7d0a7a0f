/*
 * Koin module body that registers AppSettingsViewModel. It builds a BeanDefinition under the root
 * scope qualifier with kind Factory, no extra qualifier, no secondary types, and
 * SettingsViewModelCreator as its builder, then indexes it in the module through a
 * FactoryInstanceFactory.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class SettingsModuleConfig extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final SettingsModuleConfig INSTANCE = new SettingsModuleConfig(1);

    public SettingsModuleConfig(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Unit invoke(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SettingsViewModelCreator creator = SettingsViewModelCreator.INSTANCE;
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        // Kind.Factory with a FactoryInstanceFactory means each request runs
        // SettingsViewModelCreator again instead of reusing one instance.
        BeanDefinition<AppSettingsViewModel> definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppSettingsViewModel.class), null, creator, kind, CollectionsKt.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
        return Unit.INSTANCE;
    }
}
