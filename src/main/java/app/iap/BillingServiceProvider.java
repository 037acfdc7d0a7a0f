/*
 * Zero-argument Kotlin function that looks up the Analytics instance through Koin for the
 * component it was built with. Each invoke call performs the lookup again, with no qualifier and
 * no parameters.
 */
package app.iap;

import kotlin.jvm.functions.Function0;

import analytics.Analytics;

import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

public final class BillingServiceProvider extends Lambda implements Function0 {

    public final org.koin.core.component.KoinComponent koinComponent;

    public BillingServiceProvider(org.koin.core.component.KoinComponent koinComponent) {
        // Passing 0 to the Lambda base records that this function takes no arguments.
        super(0);
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object invoke() {

        org.koin.core.component.KoinComponent koinComponent = this.koinComponent;

        // Resolves from the component's own scope when it has one, otherwise through its Koin instance.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }
}
