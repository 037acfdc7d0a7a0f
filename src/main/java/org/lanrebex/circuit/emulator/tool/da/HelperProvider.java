/*
 * Acts as a two-argument Koin definition lambda that takes the resolving scope and its parameters,
 * rejects null for either, and builds a new CryptoHelper on every call.
 */
package org.lanrebex.circuit.emulator.tool.da;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import crypto.CryptoHelper;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HelperProvider extends Lambda implements Function2 {
    /**
     * Arity 2 matches Function2; the lambda keeps no state, so one shared instance is enough.
     */
    public static final HelperProvider INSTANCE = new HelperProvider(2);

    public HelperProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factory = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both arguments are only null-checked; neither one feeds into the returned object.
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CryptoHelper();
    }
}
