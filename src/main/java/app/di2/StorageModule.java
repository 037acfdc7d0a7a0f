package app.di2;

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
import app.purchases.PurchaseCache;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * Registers the billing, checker and Firestore bindings. Everything here is a Singleton except the
 * two IAP presenters, which are Factories.
 */
public final class StorageModule extends Lambda implements Function1 {
    public static final StorageModule INSTANCE = new StorageModule(1);

    public StorageModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // IapDao is bound under the named qualifier "dao_enc", so callers must pass the same name
        // to resolve it. A plain IapDao lookup will not match.
        en.b_2 daoQualifier = new en.b_2("dao_enc");
        an.c_2 daoFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(IapDao.class), daoQualifier, DatabaseDefinition.INSTANCE, ym.b_2.Singleton), module);
        // The eager-start flag is read again before each singleton, unlike the modules that cache
        // it in a local, but the result is the same: b is called only when the flag is set.
        if (module.a) {
            module.b(daoFactory);
        }
        // Unqualified Map binding. Any other module binding Map without a qualifier would clash
        // with this one.
        an.c_2 productCacheFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(Map.class), null, ProductCacheDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(productCacheFactory);
        }
        an.c_2 scopeCheckerFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(ScopeChecker.class), null, ProfileDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(scopeCheckerFactory);
        }
        an.c_2 classPackCheckerFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(ClassPackChecker.class), null, ClassPackDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(classPackCheckerFactory);
        }
        an.c_2 extrasCheckerFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(ExtrasChecker.class), null, ExtrasDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(extrasCheckerFactory);
        }
        an.c_2 permissionCheckerFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, PermissionDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(permissionCheckerFactory);
        }
        an.c_2 firestoreFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, FirestoreDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(firestoreFactory);
        }
        an.c_2 iapRepositoryFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(IapRepository.class), null, EncryptedStoreDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(iapRepositoryFactory);
        }
        // The presenters use Factory and go through a rather than b, so they are never created
        // eagerly, whatever the flag says.
        ym.a_2 showroomDef = new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(IapShowroomPresenter.class), null, IapShowroomPresenterDefinition.INSTANCE, ym.b_2.Factory);
        module.a(new an.a_2<>(showroomDef));
        ym.a_2 beanDef = new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(IapDetailsPresenter.class), null, IapDetailsPresenterDefinition.INSTANCE, ym.b_2.Factory);
        module.a(new an.a_2<>(beanDef));
        an.c_2 purchaseCacheFactory = x4.a_2.a(new ym.a_2<>(fn.b_2.c, Reflection.getOrCreateKotlinClass(PurchaseCache.class), null, PurchaseCacheDefinition.INSTANCE, ym.b_2.Singleton), module);
        if (module.a) {
            module.b(purchaseCacheFactory);
        }
        return Unit.INSTANCE;
    }
}
