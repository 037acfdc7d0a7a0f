/*
 * Builds a LauncherViewModel per call from two caller-supplied parameters, a WorkspaceItem at
 * position 0 and a Boolean at position 1, plus eleven values resolved from the Koin scope. The
 * cipher dependencies are picked by KeyPurpose qualifiers: a KeyCipher named RELEASE_ENCRYPT and a
 * WrappedKeyCipher named RELEASE_DECRYPT. All other lookups go by type alone.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.check.ClassPackChecker;

import app.check.ExtrasChecker;

import app.check.ScopeChecker;

import app.display.ContextHolder;

import app.sensors.SensorRegistry;

import launcher.LauncherViewModel;

import workspace.WorkspaceItem;

import crypto.WrappedKeyCipher;

import crypto.KeyCipher;

import app.prefs.PreferenceStore;

import kotlin.jvm.functions.Function2;

import app.keys.KeyPurpose;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LauncherViewModelDefinition extends Lambda implements Function2 {
    public static final LauncherViewModelDefinition INSTANCE = new LauncherViewModelDefinition(2);

    public LauncherViewModelDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory kClass = new ReflectionFactory();
        // Position 0 must hold the WorkspaceItem; it becomes the second-to-last constructor
        // argument.
        WorkspaceItem workspaceItem = (WorkspaceItem) parametersHolder.elementAt(0, kClass.getOrCreateKotlinClass(WorkspaceItem.class));
        // The Boolean is unboxed at once, so a missing, null or non-Boolean second parameter fails
        // before any view model is built.
        boolean booleanValue = ((Boolean) parametersHolder.elementAt(1, kClass.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The WrappedKeyCipher is requested twice with the same RELEASE_DECRYPT qualifier to fill
        // two constructor slots; a single definition gives both slots the same object, a factory
        // gives two. The List is resolved by raw type, so it comes from the one unqualified List
        // definition.
        return new LauncherViewModel((Context) scope.get(kClass.getOrCreateKotlinClass(Context.class), null, null), (KeyCipher) scope.get(kClass.getOrCreateKotlinClass(KeyCipher.class), QualifierKt.named(KeyPurpose.RELEASE_ENCRYPT), null), (WrappedKeyCipher) scope.get(kClass.getOrCreateKotlinClass(WrappedKeyCipher.class), QualifierKt.named(KeyPurpose.RELEASE_DECRYPT), null), (WrappedKeyCipher) scope.get(kClass.getOrCreateKotlinClass(WrappedKeyCipher.class), QualifierKt.named(KeyPurpose.RELEASE_DECRYPT), null), (SensorRegistry) scope.get(kClass.getOrCreateKotlinClass(SensorRegistry.class), null, null), (ContextHolder) scope.get(kClass.getOrCreateKotlinClass(ContextHolder.class), null, null), (ClassPackChecker) scope.get(kClass.getOrCreateKotlinClass(ClassPackChecker.class), null, null), (ScopeChecker) scope.get(kClass.getOrCreateKotlinClass(ScopeChecker.class), null, null), (ExtrasChecker) scope.get(kClass.getOrCreateKotlinClass(ExtrasChecker.class), null, null), (PreferenceStore) scope.get(kClass.getOrCreateKotlinClass(PreferenceStore.class), null, null), (List) scope.get(kClass.getOrCreateKotlinClass(List.class), null, null), workspaceItem, booleanValue);
    }
}
