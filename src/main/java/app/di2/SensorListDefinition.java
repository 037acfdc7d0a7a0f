/*
 * Assembles a SensorRegistry from eleven sensors, each resolved by type without a qualifier from
 * the Koin scope. Nine of those types (accelerometer, ambient temperature, humidity, light,
 * magnetic, pressure, proximity, linear acceleration, gyroscope) are the ones the sensor
 * definitions in this package construct; MicrophoneSensor and BatterySensor are looked up the same
 * way. The parameters holder is null-checked and not read.
 */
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
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SensorListDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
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
        // The accelerometer is resolved into a local first; since Java evaluates the remaining
        // constructor arguments left to right, lookup order matches the registry's parameter
        // order, and the first unbound type throws before any later sensor is requested.
        Object obj = scope2.get(Reflection.getOrCreateKotlinClass(AccelerometerSensor.class), null, null);
        // Requesting the registry therefore forces all eleven lookups.
        return new SensorRegistry((AccelerometerSensor) obj, (AmbientTemperatureSensor) scope2.get(Reflection.getOrCreateKotlinClass(AmbientTemperatureSensor.class), null, null), (HumiditySensor) scope2.get(Reflection.getOrCreateKotlinClass(HumiditySensor.class), null, null), (LightSensor) scope2.get(Reflection.getOrCreateKotlinClass(LightSensor.class), null, null), (MagneticSensor) scope2.get(Reflection.getOrCreateKotlinClass(MagneticSensor.class), null, null), (PressureSensor) scope2.get(Reflection.getOrCreateKotlinClass(PressureSensor.class), null, null), (ProximitySensor) scope2.get(Reflection.getOrCreateKotlinClass(ProximitySensor.class), null, null), (LinearAccelerationSensor) scope2.get(Reflection.getOrCreateKotlinClass(LinearAccelerationSensor.class), null, null), (GyroscopeSensor) scope2.get(Reflection.getOrCreateKotlinClass(GyroscopeSensor.class), null, null), (MicrophoneSensor) scope2.get(Reflection.getOrCreateKotlinClass(MicrophoneSensor.class), null, null), (BatterySensor) scope2.get(Reflection.getOrCreateKotlinClass(BatterySensor.class), null, null));
    }
}
