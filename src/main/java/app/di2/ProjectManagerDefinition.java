/*
 * Resolves Context first, then builds Moshi, then resolves LocaleManager and PreferenceStore,
 * passing all four to the ProjectManager constructor in that order. ChipFactoryDefinition feeds
 * the ProjectManager type into TutorialViewModel.
 */
package app.di2;

import android.content.Context;
import data.ProjectManager;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.locale.LocaleManager;
import app.prefs.PreferenceStore;

/**
 * Single ProjectManager; its Moshi is built here instead of resolved from the scope.
 */
public final class ProjectManagerDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final ProjectManagerDefinition INSTANCE = new ProjectManagerDefinition(2);

    public ProjectManagerDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final ProjectManager invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // A missing Context fails before Moshi is built or the other two lookups run.
        Context context = (Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // No adapters or factories are added, so ProjectManager gets Moshi's default
        // configuration, and each invoke creates a separate Moshi.
        Moshi.Builder builder = new Moshi.Builder();
        // LocaleManager and PreferenceStore must both be bound without qualifiers.
        return new ProjectManager(context, builder.build(), (LocaleManager) scope2.get(Reflection.getOrCreateKotlinClass(LocaleManager.class), null, null), (PreferenceStore) scope2.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
    }
}
