/*
 * Registers two unqualified root-scope Singleton bindings: PreferenceStore, built by
 * ContextRepositoryDefinition, and ProtoDatabaseEncrypted, built by EncryptedDatabaseFactory. Each
 * is built on its first lookup and then shared by every caller in the container.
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

import app.prefs.PreferenceStore;
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted;

public final class DatabaseModule extends Lambda implements Function1 {
    public static final DatabaseModule INSTANCE = new DatabaseModule(1);

    public DatabaseModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextRepositoryDefinition definition = ContextRepositoryDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // With no qualifier and no secondary types, this binding answers only a plain lookup of
        // PreferenceStore itself.
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, definition, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(beanDef);
        $this$module.indexPrimaryType(singleFactory);
        // The flag is read once and applied to both singletons; when it is true both are queued
        // for start-up creation, but AppModules passes false for this module.
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory);
        }
        EncryptedDatabaseFactory definition2 = EncryptedDatabaseFactory.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The Kind chosen above is reused, so this binding is a Singleton too; giving it another
        // kind needs its own Kind value and a matching instance factory.
        BeanDefinition beanDef2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ProtoDatabaseEncrypted.class), null, definition2, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory2 = new SingleInstanceFactory<>(beanDef2);
        $this$module.indexPrimaryType(singleFactory2);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory2);
        }
        return Unit.INSTANCE;
    }
}
