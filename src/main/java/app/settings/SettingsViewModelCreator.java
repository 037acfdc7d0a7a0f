/*
 * Koin factory function that builds an AppSettingsViewModel from four dependencies fetched from
 * the given scope: a Context wrapped in a WeakReference, a PreferenceStore, a LocaleManager and an
 * ExtrasChecker. The parameters holder is null-checked but not otherwise read.
 */
package app.settings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.ReflectionFactory;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.check.ExtrasChecker;
import app.locale.LocaleManager;
import app.prefs.PreferenceStore;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsViewModelCreator extends Lambda<AppSettingsViewModel> implements Function2<Scope, ParametersHolder, AppSettingsViewModel> {
    public static final SettingsViewModelCreator INSTANCE = new SettingsViewModelCreator(2);

    public SettingsViewModelCreator(int arity) {
        super(arity);
    }

    @Override // Function2
    public final AppSettingsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        ReflectionFactory reflection = new ReflectionFactory();
        // Each scope.get uses no qualifier and no parameters, so every dependency must already be
        // registered by its class, or the Koin lookup fails before the constructor runs. Only the
        // Context is held weakly.
        return new AppSettingsViewModel(new WeakReference<>((Context) scope.get(reflection.getOrCreateKotlinClass(Context.class), null, null)), (PreferenceStore) scope.get(reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (LocaleManager) scope.get(reflection.getOrCreateKotlinClass(LocaleManager.class), null, null), (ExtrasChecker) scope.get(reflection.getOrCreateKotlinClass(ExtrasChecker.class), null, null));
    }
}
