package app.di2;

import app.data.DataSource;

import app.prefs.PreferenceStore;

import app.service.PreferenceDataService;

import wi.p_2;

import xi.e0_2;

import xi.f0_2;

import xi.l_2;

import xi.n_2;

/**
 * Single that builds one PreferenceDataService from the PreferenceStore and DataSource already in
 * the scope.
 */
public final class PreferenceDataServiceDefinition extends n_2 implements p_2 {
    public static final PreferenceDataServiceDefinition INSTANCE = new PreferenceDataServiceDefinition(2);

    public PreferenceDataServiceDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$single", scope);
        l_2.f("it", parametersHolder);
        f0_2 kClass = e0_2.a;
        // Both dependencies must be registered in the scope, or resolution fails when this single
        // is first requested.
        return new PreferenceDataService((PreferenceStore) scope.a(null, kClass.b(PreferenceStore.class), null), (DataSource) scope.a(null, kClass.b(DataSource.class), null));
    }
}
