/*
 * Constructs a new IapShowroomPresenter on each invoke, pulling its six collaborators from the
 * Koin scope by type: the IapRepository, Firebase Remote Config, the NetworkMonitor, the
 * SensorRegistry, the in-app review prompt and Analytics. None of the lookups uses a qualifier or
 * parameters, so each type needs an unqualified definition in the graph.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.display.NetworkMonitor;

import app.iap.IapShowroomPresenter;

import app.billing.IapRepository;

import app.sensors.SensorRegistry;

import analytics.Analytics;

import inappreview.InAppReviewPrompt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class IapShowroomPresenterDefinition extends Lambda implements Function2 {
    public static final IapShowroomPresenterDefinition INSTANCE = new IapShowroomPresenterDefinition(2);

    public IapShowroomPresenterDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        // The parameters are cast and null-checked only; no caller-supplied value reaches the
        // presenter.
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        ReflectionFactory kClass = new ReflectionFactory();
        // Arguments follow the presenter's constructor order, and the lookups run left to right,
        // so resolution stops at the first type without a definition.
        return new IapShowroomPresenter((IapRepository) scope.get(kClass.getOrCreateKotlinClass(IapRepository.class), null, null), (FirebaseRemoteConfig) scope.get(kClass.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null), (NetworkMonitor) scope.get(kClass.getOrCreateKotlinClass(NetworkMonitor.class), null, null), (SensorRegistry) scope.get(kClass.getOrCreateKotlinClass(SensorRegistry.class), null, null), (InAppReviewPrompt) scope.get(kClass.getOrCreateKotlinClass(InAppReviewPrompt.class), null, null), (Analytics) scope.get(kClass.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
