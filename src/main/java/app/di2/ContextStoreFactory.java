/*
 * Builds a new BatterySensor for the resolving scope and lookup parameters, using a Context it
 * fetches from that same scope.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.sensors.BatterySensor;

public final class ContextStoreFactory extends Lambda implements Function2 {
    public static final ContextStoreFactory INSTANCE = new ContextStoreFactory(2);

    public ContextStoreFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope $this$single = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The get passes no qualifier and no parameters; if no Context binding can be reached it
        // throws, and no BatterySensor is built.
        return new BatterySensor((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
