/*
 * Registers three unqualified root-scope Factory bindings, for LauncherViewModel, ItemScope and
 * EditScope. None keeps an instance, so each lookup runs its definition anew with that lookup's
 * parameters.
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

import app.items.ItemScope;
import launcher.LauncherViewModel;

public final class SyncModule extends Lambda implements Function1 {
    public static final SyncModule INSTANCE = new SyncModule(1);

    public SyncModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        LauncherViewModelDefinition definition = LauncherViewModelDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // One Factory kind serves all three bindings, so turning one into a Singleton needs its
        // own kind and a SingleInstanceFactory instead.
        Kind kind = Kind.Factory;
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LauncherViewModel.class), null, definition, kind, Collections.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef));
        ItemScopeDefinition definition2 = ItemScopeDefinition.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // ItemScopeDefinition builds ItemScope; this qualifier variable is again the root scope
        // qualifier, not a binding qualifier, and it is reused for the EditScope binding below.
        BeanDefinition beanDef2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ItemScope.class), null, definition2, kind, Collections.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef2));
        // the standard values screen's scope, with the attribute its caller hands in
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(app.selsarix.EditScope.class), null, DestructuringFactoryDefinition.INSTANCE, kind, Collections.emptyList())));
        // No createdAtStart check is needed, since none of the three bindings is a Singleton.
        return Unit.INSTANCE;
    }
}
