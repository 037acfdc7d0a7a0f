/*
 * Builds an InAppReviewManager from three dependencies resolved out of the Koin scope it receives:
 * a Context, a PreferenceStore and a FirebaseRemoteConfig. The shared INSTANCE is the two-argument
 * function object handed to the container. The parameters argument must be non-null but is never
 * read.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.ReflectionFactory;

import android.content.Context;

import inappreview.InAppReviewManager;
import app.prefs.PreferenceStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ComposedServiceDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 passed to Lambda matches the scope and parameters that invoke takes.
     */
    public static final ComposedServiceDefinition INSTANCE = new ComposedServiceDefinition(2);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        ReflectionFactory reflection = new ReflectionFactory();
        // Each dependency is looked up by Kotlin class with no qualifier and no parameters, so a
        // missing binding makes scope.get fail before the manager is built.
        return new InAppReviewManager((Context) scope.get(reflection.getOrCreateKotlinClass(Context.class), null, null), (PreferenceStore) scope.get(reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (FirebaseRemoteConfig) scope.get(reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null));
    }

    public ComposedServiceDefinition(int i10) {
        super(i10);
    }
}
