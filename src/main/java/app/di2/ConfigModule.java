/*
 * Registers twelve unqualified root-scope Singleton bindings: eleven sensor classes and
 * SensorRegistry. Each has its own definition object, which runs on the first lookup of that
 * class; the result is then shared. Every binding repeats the same steps: build a BeanDefinition,
 * wrap it in a SingleInstanceFactory, index it by type and, when the module flag read before the
 * first registration is set, queue it for start-up creation.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.StringQualifier;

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

public final class ConfigModule extends Lambda implements Function1 {
    /**
     * The shared module body is stateless; the arity 1 given to Lambda matches invoke's single
     * Module argument.
     */
    public static final ConfigModule INSTANCE = new ConfigModule(1);

    public ConfigModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        // The null check runs before anything is registered, so a missing Module leaves no partial
        // set of bindings.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        AccelerometerSensorDefinition definition = AccelerometerSensorDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // This one Kind.Singleton value is reused for all twelve bindings. To turn a single sensor
        // into a Factory, give it its own kind and a FactoryInstanceFactory instead of the
        // SingleInstanceFactory used here.
        Kind kind = Kind.Singleton;
        // A SingleInstanceFactory keeps at most one instance per container. On the first get it
        // calls the definition with the resolving scope and that lookup's parameters; later gets
        // return the same instance whatever parameters they pass.
        SingleInstanceFactory accelerometerFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AccelerometerSensor.class), null, definition, kind, Collections.emptyList()));
        // Indexing files the factory under a key made of the class, the null qualifier and the
        // root scope qualifier; any other unqualified AccelerometerSensor binding in the root
        // scope would use the same key.
        $this$module.indexPrimaryType(accelerometerFactory);
        // The flag is read once and reused for all twelve bindings; nothing in this body changes
        // it, so one read gives the same answer as twelve.
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            // Queued factories are instantiated when the container starts; AppModules passes false
            // for this module, so every sensor is created lazily there.
            $this$module.prepareForCreationAtStart(accelerometerFactory);
        }
        AmbientTemperatureSensorDefinition definition2 = AmbientTemperatureSensorDefinition.INSTANCE;
        // Each binding fetches the root scope qualifier afresh, but the call returns the same root
        // qualifier each time, so all bindings live in the root scope.
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AmbientTemperatureSensor.class), null, definition2, kind, Collections.emptyList());
        SingleInstanceFactory temperatureFactory = new SingleInstanceFactory<>(beanDef);
        $this$module.indexPrimaryType(temperatureFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(temperatureFactory);
        }
        RelativeHumiditySensorDefinition definition3 = RelativeHumiditySensorDefinition.INSTANCE;
        StringQualifier qualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
        // The bound class, not the definition's name, sets the lookup key:
        // RelativeHumiditySensorDefinition answers lookups of HumiditySensor.
        BeanDefinition beanDef2 = new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(HumiditySensor.class), null, definition3, kind, Collections.emptyList());
        SingleInstanceFactory humidityFactory = new SingleInstanceFactory<>(beanDef2);
        $this$module.indexPrimaryType(humidityFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(humidityFactory);
        }
        LightSensorDefinition definition4 = LightSensorDefinition.INSTANCE;
        StringQualifier qualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef3 = new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(LightSensor.class), null, definition4, kind, Collections.emptyList());
        SingleInstanceFactory lightFactory = new SingleInstanceFactory<>(beanDef3);
        $this$module.indexPrimaryType(lightFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(lightFactory);
        }
        CompassSensorDefinition definition5 = CompassSensorDefinition.INSTANCE;
        StringQualifier qualifier4 = ScopeRegistry.Companion.getRootScopeQualifier();
        // Likewise, CompassSensorDefinition answers lookups of MagneticSensor.
        BeanDefinition beanDef4 = new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(MagneticSensor.class), null, definition5, kind, Collections.emptyList());
        SingleInstanceFactory magneticFactory = new SingleInstanceFactory<>(beanDef4);
        $this$module.indexPrimaryType(magneticFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(magneticFactory);
        }
        BarometerSensorDefinition definition6 = BarometerSensorDefinition.INSTANCE;
        StringQualifier qualifier5 = ScopeRegistry.Companion.getRootScopeQualifier();
        // BarometerSensorDefinition answers lookups of PressureSensor.
        BeanDefinition beanDef5 = new BeanDefinition<>(qualifier5, Reflection.getOrCreateKotlinClass(PressureSensor.class), null, definition6, kind, Collections.emptyList());
        SingleInstanceFactory pressureFactory = new SingleInstanceFactory<>(beanDef5);
        $this$module.indexPrimaryType(pressureFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(pressureFactory);
        }
        ProximitySensorDefinition definition7 = ProximitySensorDefinition.INSTANCE;
        StringQualifier qualifier6 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef6 = new BeanDefinition<>(qualifier6, Reflection.getOrCreateKotlinClass(ProximitySensor.class), null, definition7, kind, Collections.emptyList());
        SingleInstanceFactory proximityFactory = new SingleInstanceFactory<>(beanDef6);
        $this$module.indexPrimaryType(proximityFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(proximityFactory);
        }
        LinearAccelerationSensorDefinition definition8 = LinearAccelerationSensorDefinition.INSTANCE;
        StringQualifier qualifier7 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef7 = new BeanDefinition<>(qualifier7, Reflection.getOrCreateKotlinClass(LinearAccelerationSensor.class), null, definition8, kind, Collections.emptyList());
        SingleInstanceFactory linearAccelerationFactory = new SingleInstanceFactory<>(beanDef7);
        $this$module.indexPrimaryType(linearAccelerationFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(linearAccelerationFactory);
        }
        GyroscopeSensorDefinition definition9 = GyroscopeSensorDefinition.INSTANCE;
        StringQualifier qualifier8 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef8 = new BeanDefinition<>(qualifier8, Reflection.getOrCreateKotlinClass(GyroscopeSensor.class), null, definition9, kind, Collections.emptyList());
        SingleInstanceFactory gyroscopeFactory = new SingleInstanceFactory<>(beanDef8);
        $this$module.indexPrimaryType(gyroscopeFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(gyroscopeFactory);
        }
        ContextSingleDefinition definition10 = ContextSingleDefinition.INSTANCE;
        StringQualifier qualifier9 = ScopeRegistry.Companion.getRootScopeQualifier();
        // ContextSingleDefinition answers lookups of MicrophoneSensor.
        BeanDefinition beanDef9 = new BeanDefinition<>(qualifier9, Reflection.getOrCreateKotlinClass(MicrophoneSensor.class), null, definition10, kind, Collections.emptyList());
        SingleInstanceFactory microphoneFactory = new SingleInstanceFactory<>(beanDef9);
        $this$module.indexPrimaryType(microphoneFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(microphoneFactory);
        }
        ContextStoreFactory definition11 = ContextStoreFactory.INSTANCE;
        StringQualifier qualifier10 = ScopeRegistry.Companion.getRootScopeQualifier();
        // ContextStoreFactory fetches an unqualified Context from the resolving scope and passes
        // it to the BatterySensor constructor, so the first BatterySensor lookup fails if no
        // Context binding can be reached.
        BeanDefinition beanDef10 = new BeanDefinition<>(qualifier10, Reflection.getOrCreateKotlinClass(BatterySensor.class), null, definition11, kind, Collections.emptyList());
        SingleInstanceFactory batteryFactory = new SingleInstanceFactory<>(beanDef10);
        $this$module.indexPrimaryType(batteryFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(batteryFactory);
        }
        SensorListDefinition definition12 = SensorListDefinition.INSTANCE;
        StringQualifier qualifier11 = ScopeRegistry.Companion.getRootScopeQualifier();
        // Although SensorRegistry is registered last, order here does not affect resolution:
        // definitions run at lookup time, so a definition that fetches other bindings finds them
        // whatever their registration order.
        BeanDefinition beanDef11 = new BeanDefinition<>(qualifier11, Reflection.getOrCreateKotlinClass(SensorRegistry.class), null, definition12, kind, Collections.emptyList());
        SingleInstanceFactory registryFactory = new SingleInstanceFactory<>(beanDef11);
        $this$module.indexPrimaryType(registryFactory);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(registryFactory);
        }
        // The body returns Kotlin's Unit as a Function1 module body must; the container reads the
        // bindings from the Module, not from this value.
        return Unit.INSTANCE;
    }
}
