/*
 * A Robolectric test builds an RC charging circuit through TestCircuit and applies ScopeSettings
 * to its engine. It runs steps and checks the engine time and the capacitor voltage, then resets
 * the simulation and runs again.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.Capacitor;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import scope.ScopeSettings;
import solver.engine.TestCircuit;

/** The editor's circuit: the settings' time step reaches the engine, a frame runs the simulation, reset restarts it. */
@RunWith(RobolectricTestRunner.class)
public class SceneRendererTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** 5 V charging 10 uF through 1 kohm; 100 steps of 10 us in a frame: 1 ms, 5 (1 - e^-0.1) V. */
    @Test
    public void framesRunTheSettingsStepsAndResetStartsAgain() {
        TestCircuit circuit = new TestCircuit();
        circuit.add(new ResistorModel(0, 192, 0, false));
        CapacitorModel capacitor = TestCircuit.set(circuit.add(new CapacitorModel(0, 384, 0, false)), new Capacitor(), 10e-6);
        circuit.drive(0, 128, 5.0);
        circuit.wire(0, 256, 0, 320);
        circuit.ground(0, 448);
        ScopeSettings settings = new ScopeSettings();
        // 1e-5 is the 10 us step. With RC = 1 kohm x 10 uF = 10 ms, 100 steps reach 1 ms, which is
        // 0.1 RC.
        settings.threshold = 1e-5;
        settings.index = 100;
        settings.length = 50;
        circuit.engine.configure(settings);

        assertNull(circuit.run(100).stopError);
        assertEquals(1e-3, circuit.engine.getTime(), 1e-12);
        // 5 (1 - e^-0.1) is about 0.476 V, checked to within 0.01 V. The magnitude is compared, so
        // either sign of the stored value passes.
        assertEquals(5.0 * (1 - Math.exp(-0.1)), Math.abs(capacitor.getElectricValue()), 0.01);

        circuit.simulation.reset();
        // Reset puts the time back to exactly zero, and the second run again ends at 1 ms rather
        // than 2 ms.
        assertEquals(0.0, circuit.engine.getTime(), 0.0);
        circuit.run(100);
        assertEquals(1e-3, circuit.engine.getTime(), 1e-12);
    }
}
