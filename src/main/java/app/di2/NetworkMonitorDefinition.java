/*
 * Creates a NetworkMonitor around the Context resolved from the Koin scope; the ParametersHolder
 * is only null-checked and supplies nothing.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.display.NetworkMonitor;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class NetworkMonitorDefinition extends Lambda implements Function2 {
    public static final NetworkMonitorDefinition INSTANCE = new NetworkMonitorDefinition(2);

    public NetworkMonitorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // getOrCreateKotlinClass gives the KClass key for Context; with no qualifier, the
        // unqualified Context definition is the one passed to the monitor.
        return new NetworkMonitor((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
