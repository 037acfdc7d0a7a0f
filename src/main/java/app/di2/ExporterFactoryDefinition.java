/*
 * Creates a new HostViewModel on each Koin factory request from four unqualified scope lookups:
 * Context, PreferenceStore, IapRepository and InAppReviewPrompt. The parameters holder is
 * null-checked and otherwise unused. The same PreferenceStore type also goes to ProjectManager,
 * and IapRepository feeds the checker definitions.
 */
package app.di2;

import android.content.Context;
import app.billing.IapRepository;
import hostpages.HostViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import inappreview.InAppReviewPrompt;
import app.prefs.PreferenceStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ExporterFactoryDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke's scope and parameters.
     */
    public static final ExporterFactoryDefinition INSTANCE = new ExporterFactoryDefinition(2);

    public ExporterFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final HostViewModel invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // A null scope fails here with the factory receiver label before any lookup is made.
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Argument order must follow the HostViewModel constructor: Context, PreferenceStore,
        // IapRepository, InAppReviewPrompt.
        return new HostViewModel((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (PreferenceStore) scope2.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (IapRepository) scope2.get(Reflection.getOrCreateKotlinClass(IapRepository.class), null, null), (InAppReviewPrompt) scope2.get(Reflection.getOrCreateKotlinClass(InAppReviewPrompt.class), null, null));
    }
}
