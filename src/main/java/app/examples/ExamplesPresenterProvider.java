/*
 * Resolves the ExamplesPresenter from Koin for the given component each time it is invoked. It
 * uses the component's own scope when the component is a KoinScopeComponent, and the container's
 * root scope otherwise. No qualifier or parameters are given.
 */
package app.examples;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ExamplesPresenterProvider extends Lambda implements Function0 {
    public final KoinComponent $this_getPresenter;

    public ExamplesPresenterProvider(KoinComponent koinComponent) {
        super(0);
        this.$this_getPresenter = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.$this_getPresenter;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ExamplesPresenter.class), null, null);
    }
}
