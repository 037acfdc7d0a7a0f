package app.di2;

import android.content.Context;
import app.billing.IapRepository;
import app.selsarix.HostViewModel;
import parameter.ParametersHolder;
import config.FeatureConfig;
import scope.Scope;
import inappreview.InAppReviewPrompt;
import preferences.PreferenceStore;
import functions.Function2;
import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Factory binding: a new HostViewModel on each request, with its five dependencies pulled from the
 * scope.
 */
public final class ExporterFactoryDefinition extends Lambda implements Function2 {

    public static final ExporterFactoryDefinition INSTANCE = new ExporterFactoryDefinition(2);

    public ExporterFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final HostViewModel invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The "$this$factory" label marks a factory, so no instance is shared between callers.
        Intrinsics.checkParameter("$this$factory", scope2);
        Intrinsics.checkParameter("it", parametersHolder2);
        // Argument order must follow the HostViewModel constructor: Context, PreferenceStore,
        // IapRepository, FeatureConfig, InAppReviewPrompt.
        return new HostViewModel((Context) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(Context.class), null), (PreferenceStore) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(PreferenceStore.class), null), (IapRepository) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(IapRepository.class), null), (FeatureConfig) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(FeatureConfig.class), null), (InAppReviewPrompt) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(InAppReviewPrompt.class), null));
    }
}
