package app.di2;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import app.iap2.IapDao;

import app.billing.IapRepository;

import app.purchase.PurchaseConfig;

import java.util.Map;

import wi.p_2;

import xi.e0_2;

import xi.f0_2;

import xi.l_2;

import xi.n_2;

/**
 * Single that builds the IapRepository from the context, a map, an IapDao, Firestore and the
 * purchase config.
 */
public final class EncryptedStoreDefinition extends n_2 implements p_2 {
    public static final EncryptedStoreDefinition INSTANCE = new EncryptedStoreDefinition(2);

    public EncryptedStoreDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$single", scope);
        l_2.f("it", parametersHolder);
        f0_2 kClass = e0_2.a;
        // The IapDao is resolved under the qualifier "dao_enc", so a DAO registered without that
        // qualifier will not be picked.
        return new IapRepository((Context) scope.a(null, kClass.b(Context.class), null), (Map) scope.a(null, kClass.b(Map.class), null), (IapDao) scope.a(null, kClass.b(IapDao.class), new en.b_2("dao_enc")), (FirebaseFirestore) scope.a(null, kClass.b(FirebaseFirestore.class), null), (PurchaseConfig) scope.a(null, kClass.b(PurchaseConfig.class), null));
    }
}
