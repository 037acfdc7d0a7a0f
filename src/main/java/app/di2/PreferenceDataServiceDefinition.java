/*
 * Wires a PreferenceDataService from two scope lookups, the PreferenceStore and a DataSource, both
 * resolved by type without qualifiers or parameters.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.data.DataSource;

import app.prefs.PreferenceStore;

import app.service.PreferenceDataService;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class PreferenceDataServiceDefinition extends Lambda implements Function2 {
    public static final PreferenceDataServiceDefinition INSTANCE = new PreferenceDataServiceDefinition(2);

    public PreferenceDataServiceDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // A single ReflectionFactory serves both lookups as the source of KClass keys.
        ReflectionFactory kClass = new ReflectionFactory();
        // Store first, then data source, matching the constructor; both lookups finish before
        // construction, so a missing definition throws before any service object exists.
        return new PreferenceDataService((PreferenceStore) scope.get(kClass.getOrCreateKotlinClass(PreferenceStore.class), null, null), (DataSource) scope.get(kClass.getOrCreateKotlinClass(DataSource.class), null, null));
    }
}
