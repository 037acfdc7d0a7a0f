package app.di2;

import app.display.NetworkMonitor;

import app.iap.IapShowroomPresenter;

import app.billing.IapRepository;

import app.sensors.SensorRegistry;

import analytics.Analytics;

import inappreview.InAppReviewPrompt;

import app.data.DataSource;

import wi.p_2;

import xi.e0_2;

import xi.f0_2;

import xi.l_2;

import xi.n_2;

/**
 * Factory that builds a new IapShowroomPresenter on each request, from six dependencies resolved
 * from the scope.
 */
public final class IapShowroomPresenterDefinition extends n_2 implements p_2 {
    public static final IapShowroomPresenterDefinition INSTANCE = new IapShowroomPresenterDefinition(2);

    public IapShowroomPresenterDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        l_2.f("$this$factory", scope);
        l_2.f("it", (dn.a_2) obj2);
        f0_2 kClass = e0_2.a;
        // Argument order must match the presenter's constructor: repository, data source, network
        // monitor, sensor registry, review prompt, analytics.
        return new IapShowroomPresenter((IapRepository) scope.a(null, kClass.b(IapRepository.class), null), (DataSource) scope.a(null, kClass.b(DataSource.class), null), (NetworkMonitor) scope.a(null, kClass.b(NetworkMonitor.class), null), (SensorRegistry) scope.a(null, kClass.b(SensorRegistry.class), null), (InAppReviewPrompt) scope.a(null, kClass.b(InAppReviewPrompt.class), null), (Analytics) scope.a(null, kClass.b(Analytics.class), null));
    }
}
