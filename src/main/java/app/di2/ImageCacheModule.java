/*
 * Indexes one root-scope binding: AppStorage as an unqualified Singleton, whose definition
 * ContextStorageDefinition runs on the first lookup.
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

import storage.AppStorage;

/**
 * Binds AppStorage as a Singleton built by ContextStorageDefinition. It is created
 * eagerly only if the module flag is set.
 */
public final class ImageCacheModule extends Lambda implements Function1 {
    /**
     * The shared body is stateless; Lambda arity 1 matches the Module argument of invoke.
     */
    public static final ImageCacheModule INSTANCE = new ImageCacheModule(1);

    public ImageCacheModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextStorageDefinition definition$iv$iv = ContextStorageDefinition.INSTANCE;
        StringQualifier qualifier$iv$iv = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind$iv$iv = Kind.Singleton;
        // The key is the AppStorage class, no qualifier and the root scope; any other unqualified
        // AppStorage binding in the root scope would land on the same key.
        BeanDefinition beanDef$iv$iv = new BeanDefinition<>(qualifier$iv$iv, Reflection.getOrCreateKotlinClass(AppStorage.class), null, definition$iv$iv, kind$iv$iv, Collections.emptyList());
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(beanDef$iv$iv);
        $this$module.indexPrimaryType(singleFactory);
        // AppModules builds this module with false, so there this branch is skipped and AppStorage
        // waits for its first lookup.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleFactory);
        }
        return Unit.INSTANCE;
    }
}
