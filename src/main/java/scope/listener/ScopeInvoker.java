/*
 * Kotlin Function1 that attaches the given Dimension to the captured scope's outer object. It then
 * reads that object's value provider and returns the result cast to ScopeValue.
 */
package scope.listener;

import dimension.Dimension;

import kotlin.jvm.functions.Function1;

import value.ScopeValue;

public final class ScopeInvoker implements Function1<Dimension, ScopeValue> {

    public final ScopeData scope;

    public ScopeInvoker(final ScopeData scope) {
        this.scope = scope;
    }

    @Override
    public ScopeValue invoke(final Dimension dim) {
        dim.attach(this.scope.outer);
        return (ScopeValue) this.scope.outer.valueProvider.get();
    }

}
