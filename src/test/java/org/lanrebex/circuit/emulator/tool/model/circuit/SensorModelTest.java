/*
 * Uses Robolectric shadows for the device hardware: shadow light and temperature sensors and an
 * audio source that returns a fixed sample. The first test builds a sensor registry over the
 * shadowed sensor manager and hands it to two sensor chips, each loaded by a grounded resistor. It
 * then fires sensor events and checks each chip's output. The second test switches a microphone
 * chip on, lets the main looper deliver recorder readings and checks the voltage on its load. Each
 * check runs a few steps after the reading arrives, so the solver uses it.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;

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
import app.resource.ComponentKind;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import attribute.MicrophoneSwitch;
import geometry.FloatVector;
import solver.engine.TestCircuit;

/** Light and temperature sensor chips read the device's sensors through the sensor registry and output their share of full scale. */
@RunWith(RobolectricTestRunner.class)
public class SensorModelTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void lightSensorOutputFollowsTheReading() {
        Context context = RuntimeEnvironment.getApplication();
        // Each sensor is declared as a system feature and added to the shadow manager. The feature
        // strings match those passed to the registry entries below.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.sensor.light", true);
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(manager).addSensor(light);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.sensor.ambient_temperature", true);
        Sensor thermometer = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(manager).addSensor(thermometer);
        // Only light and ambient temperature exist on the shadowed device. The other registry
        // entries name features that are not declared here.
        SensorRegistry registry = new SensorRegistry(
                new AccelerometerSensor(context, "android.hardware.sensor.accelerometer", 1, 20f),
                new AmbientTemperatureSensor(context, "android.hardware.sensor.ambient_temperature", 13, 100f),
                new HumiditySensor(context, "android.hardware.sensor.relative_humidity", 12, 100f),
                new LightSensor(context, "android.hardware.sensor.light", 5, 1000f),
                new MagneticSensor(context, "android.hardware.sensor.compass", 2, 100f),
                new PressureSensor(context, "android.hardware.sensor.barometer", 6, 1100f),
                new ProximitySensor(context, "android.hardware.sensor.proximity", 8, 5f),
                new LinearAccelerationSensor(context, "android.hardware.sensor.accelerometer", 10, 20f),
                new GyroscopeSensor(context, "android.hardware.sensor.gyroscope", 4, 10f),
                new MicrophoneSensor(context), new BatterySensor(context));

        TestCircuit circuit = new TestCircuit();
        LightSensorModel sensor = circuit.add(new LightSensorModel(0, 0, 0, false));
        sensor.setDisplay(registry);
        // The chip's output at (96, 0) is wired to the top end of a resistor at (300, 0). The
        // resistor's lower end at (300, 128) is grounded.
        circuit.add(new ResistorModel(300, 64, 0, false));
        circuit.wire(96, 0, 300, 0);
        circuit.ground(300, 128);
        // The temperature chip repeats the same layout 600 units lower, so its nodes stay apart
        // from the light chip's.
        TemperatureSensorModel temperature = circuit.add(new TemperatureSensorModel(0, 600, 0, false));
        temperature.setDisplay(registry);
        circuit.add(new ResistorModel(300, 664, 0, false));
        circuit.wire(96, 600, 300, 600);
        circuit.ground(300, 728);

        // the first step starts the sensor; its first reading drives the output from then on
        assertNull(circuit.run(2).stopError);
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{250f}).build());
        circuit.run(3);

        // A reading of 250 against the 1000 given to LightSensor gives 0.25 V.
        assertEquals(0.25, sensor.getVoltage2(0), 1e-6);
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(thermometer).setValues(new float[]{12.5f}).build());
        circuit.run(3);
        // 12.5 of a 25 degree full scale, of 1 V
        assertEquals(0.5, temperature.getVoltage2(0), 1e-6);
    }

    /** The recorder's samples reach the microphone's 10 kohm load as their share of the 16384 full scale, of its 5 V maximum output. */
    @Test
    public void microphoneLoadFollowsTheSamples() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // The sample is kept in a one-element array because the anonymous source can only capture
        // an effectively final variable. Writing -16384 into it later changes what the next reads
        // return.
        short[] sample = {8192};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Fills every requested slot with the current sample and reports them all as read.
                java.util.Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, sample[0]);
                return sizeInShorts;
            }
        });
        TestCircuit circuit = new TestCircuit();
        MicrophoneModel microphone = circuit.add(new MicrophoneModel(0, 0, 0, false));
        // Sets the microphone's MicrophoneSwitch attribute to checked and applies it back to the
        // model, which switches the chip on.
        for (LabelAttribute attribute : microphone.getAttributes()) {
            if (attribute instanceof MicrophoneSwitch) {
                ((MicrophoneSwitch) attribute).checked = true;
                microphone.applyAttribute(attribute);
            }
        }
        ResistorModel load = TestCircuit.set(circuit.add(new ResistorModel(300, 64, 0, false)), new EditableLabelAttribute(), 10e3);
        circuit.wire(96, 0, 300, 0);
        circuit.ground(300, 128);
        // Returns the microphone's reading vector, which heard polls until the recorder's value
        // has arrived.
        FloatVector reading = circuit.simulation.sensorResolver.createEdit(ComponentKind.MICROPHONE);

        // 8192 of 16384 is 0.5, and 0.5 of the 5 V maximum is 2.5 V.
        heard(circuit, reading, 0.5f);
        assertEquals(2.5, load.getVoltage2(1), 1e-6);
        // -16384 is the full negative scale: a reading of -1 and -5 V on the load.
        sample[0] = -16384;
        heard(circuit, reading, -1f);
        assertEquals(-5.0, load.getVoltage2(1), 1e-6);
        circuit.editor.getViewModel().getSensorRegistry().sensorsByType.get(ComponentKind.MICROPHONE).stop();
    }

    /** Runs the circuit until the recorder's timer has handed the microphone the given reading. */
    private static void heard(TestCircuit circuit, FloatVector reading, float value) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, about 5 s in all. Each pass sleeps so the recorder's
        // timer can fire, then idles the main looper so posted readings are delivered. The loop
        // stops once the first component equals the expected value.
        for (int i = 0; i < 500 && reading.components[0] != value; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If polling timed out, these steps solve with the old reading and the caller's assertion
        // fails.
        assertNull(circuit.run(3).stopError);
    }
}
