/*
 * Builds a HumiditySensor for Koin from the scope's unqualified Context, the relative-humidity
 * feature string, the int 12 and the float 100.0f, the same float
 * AmbientTemperatureSensorDefinition uses.
 */
package app.di2;

import android.content.Context;
import app.sensors.HumiditySensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RelativeHumiditySensorDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2.
     */
    public static final RelativeHumiditySensorDefinition INSTANCE = new RelativeHumiditySensorDefinition(2);

    public RelativeHumiditySensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final HumiditySensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // Both null checks run before the Context lookup, so a null argument fails before any
        // resolution.
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        return new HumiditySensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.relative_humidity", 12, 100.0f);
    }
}
