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

import kotlin.jvm.functions.Function2;

import app.keys.KeyPurpose;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Factory for LauncherViewModel that combines scope dependencies with two values passed by the
 * caller.
 */
public final class LauncherViewModelDefinition extends Lambda implements Function2 {
    public static final LauncherViewModelDefinition INSTANCE = new LauncherViewModelDefinition(2);

    public LauncherViewModelDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory kClass = new ReflectionFactory();
        // Callers must pass a WorkspaceItem at index 0 and a Boolean at index 1; a missing or
        // mistyped value makes resolution fail.
        WorkspaceItem workspaceItem = (WorkspaceItem) parametersHolder.a(0, kClass.getOrCreateKotlinClass(WorkspaceItem.class));
        boolean booleanValue = ((Boolean) parametersHolder.a(1, kClass.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The encryptor uses the RELEASE_ENCRYPT qualifier, and both decryptor arguments are
        // resolved with RELEASE_DECRYPT, so they receive the same binding.
        return new LauncherViewModel((Context) scope.a(null, kClass.getOrCreateKotlinClass(Context.class), null), (CryptoEncryptor) scope.a(null, kClass.getOrCreateKotlinClass(CryptoEncryptor.class), b9.a_2.F(KeyPurpose.RELEASE_ENCRYPT)), (CryptoDecryptor) scope.a(null, kClass.getOrCreateKotlinClass(CryptoDecryptor.class), b9.a_2.F(KeyPurpose.RELEASE_DECRYPT)), (CryptoDecryptor) scope.a(null, kClass.getOrCreateKotlinClass(CryptoDecryptor.class), b9.a_2.F(KeyPurpose.RELEASE_DECRYPT)), (SensorRegistry) scope.a(null, kClass.getOrCreateKotlinClass(SensorRegistry.class), null), (ContextHolder) scope.a(null, kClass.getOrCreateKotlinClass(ContextHolder.class), null), (ClassPackChecker) scope.a(null, kClass.getOrCreateKotlinClass(ClassPackChecker.class), null), (ScopeChecker) scope.a(null, kClass.getOrCreateKotlinClass(ScopeChecker.class), null), (ExtrasChecker) scope.a(null, kClass.getOrCreateKotlinClass(ExtrasChecker.class), null), (PreferenceStore) scope.a(null, kClass.getOrCreateKotlinClass(PreferenceStore.class), null), (List) scope.a(null, kClass.getOrCreateKotlinClass(List.class), null), workspaceItem, booleanValue);
    }
}
