package app.di2;

import app.billing.IapRepository;
import app.iap.details.IapDetailsPresenter;
import analytics.Analytics;
import parameter.ParametersHolder;
import app.display.NetworkMonitor;
import scope.Scope;
import inappreview.InAppReviewPrompt;
import functions.Function2;
import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;
import settings.SettingsRepository;

/**
 * Factory binding: a new IapDetailsPresenter on each request.
 */
public final class CircuitFactoryDefinition extends Lambda implements Function2 {

    public static final CircuitFactoryDefinition INSTANCE = new CircuitFactoryDefinition(2);

    public CircuitFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final IapDetailsPresenter invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The "$this$factory" label marks a factory, so no instance is shared between callers.
        Intrinsics.checkParameter("$this$factory", scope2);
        Intrinsics.checkParameter("it", parametersHolder2);
        // Needs IapRepository, NetworkMonitor, InAppReviewPrompt, Analytics and SettingsRepository
        // all bound without qualifiers; the order follows the constructor.
        return new IapDetailsPresenter((IapRepository) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(IapRepository.class), null), (NetworkMonitor) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(NetworkMonitor.class), null), (InAppReviewPrompt) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(InAppReviewPrompt.class), null), (Analytics) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(Analytics.class), null), (SettingsRepository) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(SettingsRepository.class), null));
    }
}
