package app.iap;

import analytics.Analytics;

import wm.b_2;

import xi.e0_2;
import xi.n_2;

/**
 * Lazy supplier that resolves the Analytics instance from the Koin component.
 */
public final class BillingServiceProvider extends n_2 implements wi.a_2 {

    public final wm.a_2 koinComponent;

    public BillingServiceProvider(wm.a_2 koinComponent) {
        super(0);
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object a() {

        wm.a_2 koinComponent = this.koinComponent;

        // Resolves from the component's own scope when it has one, otherwise through its Koin instance.
        return (koinComponent instanceof b_2 ? ((b_2) koinComponent).d() : koinComponent.getKoin().a.b).a(null, e0_2.a.b(Analytics.class), null);
    }
}
