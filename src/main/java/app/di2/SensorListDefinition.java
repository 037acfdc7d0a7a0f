package app.di2;

import app.sensors.AccelerometerSensor;
import app.sensors.AmbientTemperatureSensor;
import app.sensors.BatterySensor;
import app.sensors.GyroscopeSensor;
import app.sensors.HumiditySensor;
import app.sensors.LightSensor;
import app.sensors.LinearAccelerationSensor;
import app.sensors.MagneticSensor;
import app.sensors.MicrophoneSensor;
import app.sensors.PressureSensor;
import app.sensors.ProximitySensor;
import app.sensors.SensorRegistry;
import parameter.ParametersHolder;
import scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the one shared SensorRegistry from the eleven sensor bindings, resolved from the same
 * scope.
 */
public final class SensorListDefinition extends Lambda implements Function2 {

    public static final SensorListDefinition INSTANCE = new SensorListDefinition(2);

    public SensorListDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final SensorRegistry invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Each sensor is resolved with no qualifier, so the scope must hold exactly one unnamed
        // binding per sensor type, or resolution fails here.
        Object obj = scope2.get(null, Reflection.getOrCreateKotlinClass(AccelerometerSensor.class), null);
        // Argument order must match the SensorRegistry constructor exactly; the casts cannot catch
        // two sensor types being swapped in the signature.
        return new SensorRegistry((AccelerometerSensor) obj, (AmbientTemperatureSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(AmbientTemperatureSensor.class), null), (HumiditySensor) scope2.get(null, Reflection.getOrCreateKotlinClass(HumiditySensor.class), null), (LightSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(LightSensor.class), null), (MagneticSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(MagneticSensor.class), null), (PressureSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(PressureSensor.class), null), (ProximitySensor) scope2.get(null, Reflection.getOrCreateKotlinClass(ProximitySensor.class), null), (LinearAccelerationSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(LinearAccelerationSensor.class), null), (GyroscopeSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(GyroscopeSensor.class), null), (MicrophoneSensor) scope2.get(null, Reflection.getOrCreateKotlinClass(MicrophoneSensor.class), null), (BatterySensor) scope2.get(null, Reflection.getOrCreateKotlinClass(BatterySensor.class), null));
    }
}
