/*
 * Resolves the Analytics instance from Koin for the given component each time it is invoked. A
 * component that has its own scope (KoinScopeComponent) resolves from that scope, and any other
 * component resolves from the container's root scope. No qualifier or parameters are passed, so
 * the default Analytics definition is returned.
 */
package app.examples;

import analytics.Analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ExampleRepositoryProvider extends Lambda implements Function0 {
    public final KoinComponent $this_getAnalytics;

    public ExampleRepositoryProvider(KoinComponent koinComponent) {
        super(0);
        this.$this_getAnalytics = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.$this_getAnalytics;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }
}
