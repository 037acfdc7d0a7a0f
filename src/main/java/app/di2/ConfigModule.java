package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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

/**
 * Registers eleven sensor singletons and the SensorRegistry. All of them share one kind and one
 * eager-start flag.
 */
public final class ConfigModule extends Lambda implements Function1 {
    public static final ConfigModule INSTANCE = new ConfigModule(1);

    public ConfigModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ProviderDefinition definition = ProviderDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        // Changing this kind changes the lifetime of every sensor binding in this module.
        ym.b_2 kind = ym.b_2.Singleton;
        an.c_2 accelerometerFactory = x4.a_2.a(new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(AccelerometerSensor.class), null, definition, kind), $this$module);
        // Read once. When it is true, each sensor and the registry are also passed to b, so they
        // are all built at start instead of on first lookup.
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            $this$module.b(accelerometerFactory);
        }
        AmbientTemperatureSensorDefinition definition2 = AmbientTemperatureSensorDefinition.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef = new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(AmbientTemperatureSensor.class), null, definition2, kind);
        an.c_2 temperatureFactory = x4.a_2.a(beanDef, $this$module);
        if (createdAtStart) {
            $this$module.b(temperatureFactory);
        }
        RelativeHumiditySensorDefinition definition3 = RelativeHumiditySensorDefinition.INSTANCE;
        en.b_2 qualifier2 = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier2, Reflection.getOrCreateKotlinClass(HumiditySensor.class), null, definition3, kind);
        an.c_2 humidityFactory = x4.a_2.a(beanDef2, $this$module);
        if (createdAtStart) {
            $this$module.b(humidityFactory);
        }
        LightSensorDefinition definition4 = LightSensorDefinition.INSTANCE;
        en.b_2 qualifier3 = fn.b_2.c;
        ym.a_2 beanDef3 = new ym.a_2<>(qualifier3, Reflection.getOrCreateKotlinClass(LightSensor.class), null, definition4, kind);
        an.c_2 lightFactory = x4.a_2.a(beanDef3, $this$module);
        if (createdAtStart) {
            $this$module.b(lightFactory);
        }
        CompassSensorDefinition definition5 = CompassSensorDefinition.INSTANCE;
        en.b_2 qualifier4 = fn.b_2.c;
        ym.a_2 beanDef4 = new ym.a_2<>(qualifier4, Reflection.getOrCreateKotlinClass(MagneticSensor.class), null, definition5, kind);
        an.c_2 magneticFactory = x4.a_2.a(beanDef4, $this$module);
        if (createdAtStart) {
            $this$module.b(magneticFactory);
        }
        BarometerSensorDefinition definition6 = BarometerSensorDefinition.INSTANCE;
        en.b_2 qualifier5 = fn.b_2.c;
        ym.a_2 beanDef5 = new ym.a_2<>(qualifier5, Reflection.getOrCreateKotlinClass(PressureSensor.class), null, definition6, kind);
        an.c_2 pressureFactory = x4.a_2.a(beanDef5, $this$module);
        if (createdAtStart) {
            $this$module.b(pressureFactory);
        }
        ProximitySensorDefinition definition7 = ProximitySensorDefinition.INSTANCE;
        en.b_2 qualifier6 = fn.b_2.c;
        ym.a_2 beanDef6 = new ym.a_2<>(qualifier6, Reflection.getOrCreateKotlinClass(ProximitySensor.class), null, definition7, kind);
        an.c_2 proximityFactory = x4.a_2.a(beanDef6, $this$module);
        if (createdAtStart) {
            $this$module.b(proximityFactory);
        }
        LinearAccelerationSensorDefinition definition8 = LinearAccelerationSensorDefinition.INSTANCE;
        en.b_2 qualifier7 = fn.b_2.c;
        ym.a_2 beanDef7 = new ym.a_2<>(qualifier7, Reflection.getOrCreateKotlinClass(LinearAccelerationSensor.class), null, definition8, kind);
        an.c_2 linearAccelerationFactory = x4.a_2.a(beanDef7, $this$module);
        if (createdAtStart) {
            $this$module.b(linearAccelerationFactory);
        }
        GyroscopeSensorDefinition definition9 = GyroscopeSensorDefinition.INSTANCE;
        en.b_2 qualifier8 = fn.b_2.c;
        ym.a_2 beanDef8 = new ym.a_2<>(qualifier8, Reflection.getOrCreateKotlinClass(GyroscopeSensor.class), null, definition9, kind);
        an.c_2 gyroscopeFactory = x4.a_2.a(beanDef8, $this$module);
        if (createdAtStart) {
            $this$module.b(gyroscopeFactory);
        }
        MicrophoneSensorDefinition definition10 = MicrophoneSensorDefinition.INSTANCE;
        en.b_2 qualifier9 = fn.b_2.c;
        ym.a_2 beanDef9 = new ym.a_2<>(qualifier9, Reflection.getOrCreateKotlinClass(MicrophoneSensor.class), null, definition10, kind);
        an.c_2 microphoneFactory = x4.a_2.a(beanDef9, $this$module);
        if (createdAtStart) {
            $this$module.b(microphoneFactory);
        }
        // BatterySensor is built by ContextStoreFactory, which pulls a Context from the container.
        // That Context binding must be resolvable when this singleton is created, and at start
        // when the eager flag is set.
        ContextStoreFactory definition11 = ContextStoreFactory.INSTANCE;
        en.b_2 qualifier10 = fn.b_2.c;
        ym.a_2 beanDef10 = new ym.a_2<>(qualifier10, Reflection.getOrCreateKotlinClass(BatterySensor.class), null, definition11, kind);
        an.c_2 batteryFactory = x4.a_2.a(beanDef10, $this$module);
        if (createdAtStart) {
            $this$module.b(batteryFactory);
        }
        // The registry is registered last, after every sensor binding it might resolve has already
        // been added.
        SensorListDefinition definition12 = SensorListDefinition.INSTANCE;
        en.b_2 qualifier11 = fn.b_2.c;
        ym.a_2 beanDef11 = new ym.a_2<>(qualifier11, Reflection.getOrCreateKotlinClass(SensorRegistry.class), null, definition12, kind);
        an.c_2 registryFactory = x4.a_2.a(beanDef11, $this$module);
        if (createdAtStart) {
            $this$module.b(registryFactory);
        }
        return Unit.INSTANCE;
    }
}
