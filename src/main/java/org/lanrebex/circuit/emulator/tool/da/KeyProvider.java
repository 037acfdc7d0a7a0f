/*
 * Creates a new KeyCipher on each call, built around the DesKeyConfig that the same Scope resolves
 * by type with no qualifier or parameters. The cipher therefore uses whatever key and codecs the
 * registered DesKeyConfig definition supplies, and the not-null checks on receiver and parameters
 * come first.
 */
package org.lanrebex.circuit.emulator.tool.da;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import crypto.DesKeyConfig;
import crypto.KeyCipher;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyProvider extends Lambda implements Function2 {
    public static final KeyProvider INSTANCE = new KeyProvider(2);

    public KeyProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factory = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new KeyCipher((DesKeyConfig) $this$factory.get(Reflection.getOrCreateKotlinClass(DesKeyConfig.class), null, null));
    }
}
