package app.di2;

import android.content.Context;

import app.check.ClassPackChecker;

import app.check.ExtrasChecker;

import app.check.ScopeChecker;

import app.display.ContextHolder;

import app.sensors.SensorRegistry;

import launcher.LauncherViewModel;

import app.model.WorkspaceItem;

import app.crypto.CryptoDecryptor;

import app.crypto.CryptoEncryptor;

import app.prefs.PreferenceStore;

import wi.p_2;

import app.keys.KeyPurpose;

import xi.e0_2;

import xi.f0_2;

import xi.l_2;

import xi.n_2;

import java.util.List;

/**
 * Factory for LauncherViewModel that combines scope dependencies with two values passed by the
 * caller.
 */
public final class LauncherViewModelDefinition extends n_2 implements p_2 {
    public static final LauncherViewModelDefinition INSTANCE = new LauncherViewModelDefinition(2);

    public LauncherViewModelDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$factory", scope);
        l_2.f("<name for destructuring parameter 0>", parametersHolder);
        f0_2 kClass = e0_2.a;
        // Callers must pass a WorkspaceItem at index 0 and a Boolean at index 1; a missing or
        // mistyped value makes resolution fail.
        WorkspaceItem workspaceItem = (WorkspaceItem) parametersHolder.a(0, kClass.b(WorkspaceItem.class));
        boolean booleanValue = ((Boolean) parametersHolder.a(1, kClass.b(Boolean.class))).booleanValue();
        // The encryptor uses the RELEASE_ENCRYPT qualifier, and both decryptor arguments are
        // resolved with RELEASE_DECRYPT, so they receive the same binding.
        return new LauncherViewModel((Context) scope.a(null, kClass.b(Context.class), null), (CryptoEncryptor) scope.a(null, kClass.b(CryptoEncryptor.class), b9.a_2.F(KeyPurpose.RELEASE_ENCRYPT)), (CryptoDecryptor) scope.a(null, kClass.b(CryptoDecryptor.class), b9.a_2.F(KeyPurpose.RELEASE_DECRYPT)), (CryptoDecryptor) scope.a(null, kClass.b(CryptoDecryptor.class), b9.a_2.F(KeyPurpose.RELEASE_DECRYPT)), (SensorRegistry) scope.a(null, kClass.b(SensorRegistry.class), null), (ContextHolder) scope.a(null, kClass.b(ContextHolder.class), null), (ClassPackChecker) scope.a(null, kClass.b(ClassPackChecker.class), null), (ScopeChecker) scope.a(null, kClass.b(ScopeChecker.class), null), (ExtrasChecker) scope.a(null, kClass.b(ExtrasChecker.class), null), (PreferenceStore) scope.a(null, kClass.b(PreferenceStore.class), null), (List) scope.a(null, kClass.b(List.class), null), workspaceItem, booleanValue);
    }
}
