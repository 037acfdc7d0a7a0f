package app.di2;

import app.display.NetworkMonitor;

import app.iap.IapShowroomPresenter;

import app.billing.IapRepository;

import app.sensors.SensorRegistry;

import analytics.Analytics;

import inappreview.InAppReviewPrompt;

import app.data.DataSource;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Factory that builds a new IapShowroomPresenter on each request, from six dependencies resolved
 * from the scope.
 */
public final class IapShowroomPresenterDefinition extends Lambda implements Function2 {
    public static final IapShowroomPresenterDefinition INSTANCE = new IapShowroomPresenterDefinition(2);

    public IapShowroomPresenterDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((dn.a_2) obj2, "it");
        ReflectionFactory kClass = new ReflectionFactory();
        // Argument order must match the presenter's constructor: repository, data source, network
        // monitor, sensor registry, review prompt, analytics.
        return new IapShowroomPresenter((IapRepository) scope.a(null, kClass.getOrCreateKotlinClass(IapRepository.class), null), (DataSource) scope.a(null, kClass.getOrCreateKotlinClass(DataSource.class), null), (NetworkMonitor) scope.a(null, kClass.getOrCreateKotlinClass(NetworkMonitor.class), null), (SensorRegistry) scope.a(null, kClass.getOrCreateKotlinClass(SensorRegistry.class), null), (InAppReviewPrompt) scope.a(null, kClass.getOrCreateKotlinClass(InAppReviewPrompt.class), null), (Analytics) scope.a(null, kClass.getOrCreateKotlinClass(Analytics.class), null));
    }
}
