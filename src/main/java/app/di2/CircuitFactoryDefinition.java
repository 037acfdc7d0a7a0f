/*
 * Creates a new IapDetailsPresenter per Koin factory request, wiring five unqualified dependencies
 * resolved from the scope: IapRepository, NetworkMonitor, InAppReviewPrompt, Analytics and
 * FirebaseRemoteConfig. The parameters holder is checked for null and otherwise unused.
 */
package app.di2;

import app.billing.IapRepository;
import app.iap.details.IapDetailsPresenter;
import analytics.Analytics;
import org.koin.core.parameter.ParametersHolder;
import app.display.NetworkMonitor;
import org.koin.core.scope.Scope;
import inappreview.InAppReviewPrompt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class CircuitFactoryDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final CircuitFactoryDefinition INSTANCE = new CircuitFactoryDefinition(2);

    public CircuitFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final IapDetailsPresenter invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Lookups run left to right in argument order, so the first missing binding aborts
        // construction before later dependencies are resolved; FirebaseRemoteConfig must itself be
        // bound in the container, since it is not fetched from its own static accessor here.
        return new IapDetailsPresenter((IapRepository) scope2.get(Reflection.getOrCreateKotlinClass(IapRepository.class), null, null), (NetworkMonitor) scope2.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null), (InAppReviewPrompt) scope2.get(Reflection.getOrCreateKotlinClass(InAppReviewPrompt.class), null, null), (Analytics) scope2.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (FirebaseRemoteConfig) scope2.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null));
    }
}
