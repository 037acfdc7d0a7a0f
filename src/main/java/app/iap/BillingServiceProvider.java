package app.iap;

import kotlin.jvm.functions.Function0;

import analytics.Analytics;

import wm.b_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier that resolves the Analytics instance from the Koin component.
 */
public final class BillingServiceProvider extends Lambda implements Function0 {

    public final wm.a_2 koinComponent;

    public BillingServiceProvider(wm.a_2 koinComponent) {
        super(0);
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object invoke() {

        wm.a_2 koinComponent = this.koinComponent;

        // Resolves from the component's own scope when it has one, otherwise through its Koin instance.
        return (koinComponent instanceof b_2 ? ((b_2) koinComponent).d() : koinComponent.getKoin().a.b).a(null, Reflection.getOrCreateKotlinClass(Analytics.class), null);
    }
}
