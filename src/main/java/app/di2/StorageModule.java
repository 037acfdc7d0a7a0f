/*
 * Registers eleven root-scope bindings: nine Singletons, each cached per container after its first
 * lookup, and two Factories, for IapShowroomPresenter and IapDetailsPresenter. Each Singleton is
 * indexed and then checked against the module flag, which this body reads again for every binding
 * rather than once. Only the IapDao binding carries a qualifier; every other binding is found by a
 * plain lookup of its class.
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

import app.billing.IapRepository;
import app.check.ClassPackChecker;
import app.check.ExtrasChecker;
import app.check.PermissionChecker;
import app.check.ScopeChecker;
import app.iap.IapShowroomPresenter;
import app.iap.details.IapDetailsPresenter;
import app.iap2.IapDao;
import store.CircuitStore;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public final class StorageModule extends Lambda implements Function1 {
    public static final StorageModule INSTANCE = new StorageModule(1);

    public StorageModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // StringQualifier compares by value, so IapDao lookups must pass a qualifier with this
        // same value; an unqualified IapDao lookup does not find this binding.
        StringQualifier daoQualifier = new StringQualifier("dao_enc");
        // The first constructor argument is the scope qualifier and the third is the binding's own
        // qualifier, so daoQualifier belongs in the third slot and the root scope qualifier in the
        // first.
        SingleInstanceFactory daoFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IapDao.class), daoQualifier, DatabaseDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(daoFactory);
        // Each re-read returns the same module-wide value; AppModules wraps this body with false,
        // so these branches stay untaken there.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(daoFactory);
        }
        // The binding is keyed by the erased Map class, so any unqualified root-scope lookup of a
        // Map, whatever its type arguments, resolves to the single instance PackCatalogDefinition
        // builds.
        SingleInstanceFactory productCacheFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Map.class), null, PackCatalogDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(productCacheFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(productCacheFactory);
        }
        // BoardRepositoryDefinition builds ScopeChecker; the bound class, not the definition's
        // name, sets the key.
        SingleInstanceFactory scopeCheckerFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ScopeChecker.class), null, BoardRepositoryDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(scopeCheckerFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(scopeCheckerFactory);
        }
        // LoggingModule binds ClassPackChecker with the same class, null qualifier and root scope,
        // as a Factory; here it is a Singleton under that same key.
        SingleInstanceFactory classPackCheckerFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ClassPackChecker.class), null, ComponentRepositoryDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(classPackCheckerFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(classPackCheckerFactory);
        }
        // WireRepositoryDefinition answers ExtrasChecker lookups, and NodeRepositoryDefinition,
        // below, answers PermissionChecker lookups.
        SingleInstanceFactory extrasCheckerFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExtrasChecker.class), null, WireRepositoryDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(extrasCheckerFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(extrasCheckerFactory);
        }
        SingleInstanceFactory permissionCheckerFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, NodeRepositoryDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(permissionCheckerFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(permissionCheckerFactory);
        }
        // The container keeps whatever FirestoreDefinition returns for the FirebaseFirestore
        // class, and every later lookup gets that object.
        SingleInstanceFactory firestoreFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, FirestoreDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(firestoreFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(firestoreFactory);
        }
        // EncryptedStoreDefinition builds IapRepository; like every Singleton here except IapDao,
        // it is found by its class alone.
        SingleInstanceFactory iapRepositoryFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IapRepository.class), null, EncryptedStoreDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(iapRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(iapRepositoryFactory);
        }
        // Both presenter bindings are Factories: each lookup runs the definition again, so no
        // instance is kept and no createdAtStart check follows.
        BeanDefinition showroomDef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IapShowroomPresenter.class), null, IapShowroomPresenterDefinition.INSTANCE, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory<>(showroomDef));
        // CircuitFactoryDefinition answers IapDetailsPresenter lookups and receives each lookup's
        // parameters.
        BeanDefinition beanDef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IapDetailsPresenter.class), null, CircuitFactoryDefinition.INSTANCE, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef));
        // CircuitStore is the last Singleton; ProtoStoreDefinition runs on its first lookup, and
        // registration order does not change when definitions run.
        SingleInstanceFactory purchaseCacheFactory = new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CircuitStore.class), null, ProtoStoreDefinition.INSTANCE, Kind.Singleton, Collections.emptyList()));
        module.indexPrimaryType(purchaseCacheFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(purchaseCacheFactory);
        }
        // The body returns Kotlin's Unit; the registrations live in the Module passed in.
        return Unit.INSTANCE;
    }
}
