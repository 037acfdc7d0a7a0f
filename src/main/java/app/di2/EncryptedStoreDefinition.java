/*
 * Builds an IapRepository from three values looked up in the Koin scope: the Context, a Map, and
 * the IapDao registered under the string qualifier "dao_enc". The ParametersHolder is only
 * null-checked and supplies nothing.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.StringQualifier;

import android.content.Context;


import app.iap2.IapDao;

import app.billing.IapRepository;


import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class EncryptedStoreDefinition extends Lambda implements Function2 {
    public static final EncryptedStoreDefinition INSTANCE = new EncryptedStoreDefinition(2);

    public EncryptedStoreDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // One ReflectionFactory turns each Java class into the KClass key that every lookup below
        // uses.
        ReflectionFactory kClass = new ReflectionFactory();
        // Only the IapDao lookup is qualified; Context and Map resolve by type alone, and Koin
        // throws if any of the three has no matching definition.
        return new IapRepository((Context) scope.get(kClass.getOrCreateKotlinClass(Context.class), null, null), (Map) scope.get(kClass.getOrCreateKotlinClass(Map.class), null, null), (IapDao) scope.get(kClass.getOrCreateKotlinClass(IapDao.class), new StringQualifier("dao_enc"), null));
    }
}
