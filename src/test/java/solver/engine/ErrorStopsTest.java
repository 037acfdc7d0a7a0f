package solver.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.lanrebex.circuit.emulator.tool.model.circuit.DiodeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FuseModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRailModel;

/** Circuits the engine cannot run stop with the error the editor shows, and the component at fault. */
@RunWith(RobolectricTestRunner.class)
public class ErrorStopsTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** A 5 V and a 3.3 V rail joined: two sources fix one node, and the matrix has no solution. */
    @Test
    public void joinedRailsAreASingularMatrix() {
        TestCircuit circuit = new TestCircuit();
        circuit.add(new VoltageRailModel(0, 0, 0, false));
        VoltageRailModel other = circuit.add(new VoltageRailModel(200, 0, 0, false));
        other.outputVoltage = 3.3;
        circuit.wire(0, -64, 200, -64);
        SolverEngine engine = circuit.run(5);
        assertEquals(CircuitErrors.CircuitError.SINGULAR_MATRIX, engine.stopError);
        assertFalse(engine.running);

        // the wire taken away (the editor hands its models over again), the circuit runs
        circuit.models.remove(circuit.models.size() - 1);
        circuit.simulation.attachModels(circuit.models);
        assertNull(circuit.run(5).stopError);
        assertTrue(engine.running);
    }

    /** 5 V through 1 kohm to ground, its lower end joined to ground by wires drawn around a closed loop: the engine stops on a matrix error. */
    @Test
    public void aClosedLoopOfWiresStopsOnAMatrixError() {
        TestCircuit circuit = new TestCircuit();
        circuit.add(new ResistorModel(0, 0, 0, false));
        circuit.drive(0, -64, 5.0);
        circuit.wire(0, 64, 0, 128);
        circuit.wire(0, 64, 128, 64);
        circuit.wire(128, 64, 128, 128);
        circuit.wire(128, 128, 0, 128);
        circuit.ground(0, 128);
        SolverEngine engine = circuit.run(5);
        assertEquals(CircuitErrors.CircuitError.MATRIX, engine.stopError);
        assertFalse(engine.running);
    }

    /** The last part taken away, the empty board stops on no error (the nonlinear part's matrix is gone with it). */
    @Test
    public void anEmptiedCircuitRunsOnNoError() {
        TestCircuit circuit = new TestCircuit();
        circuit.add(new DiodeModel(0, 0, 0, false));
        SolverEngine engine = circuit.run(5);
        assertNull(engine.stopError);

        circuit.models.clear();
        circuit.simulation.attachModels(circuit.models);
        assertNull(circuit.run(5).stopError);
        assertTrue(engine.running);
    }

    /** 5 V across a 1 A fuse and 1 ohm: 5 A blows it in the first step, which does not complete. */
    @Test
    public void overloadBlowsTheFuse() {
        TestCircuit circuit = new TestCircuit();
        FuseModel fuse = circuit.add(new FuseModel(0, 0, 0, false));
        circuit.drive(0, -64, 5.0);
        circuit.add(new ResistorModel(0, 192, 0, false)).r = 1.0;
        circuit.wire(0, 64, 0, 128);
        circuit.ground(0, 256);
        SolverEngine engine = circuit.run(5);
        assertEquals(CircuitErrors.CircuitError.BLOWN_FUSE, engine.stopError);
        assertEquals(fuse, engine.stopElement);
        assertTrue(fuse.blown);
        assertEquals(0.0, engine.getTime(), 0.0);
    }

    /** A diode straight across 10 V would take about 1e77 A: the engine stops on too much current. */
    @Test
    public void diodeAcrossASourceTakesTooMuchCurrent() {
        TestCircuit circuit = new TestCircuit();
        DiodeModel diode = circuit.add(new DiodeModel(0, 0, 0, false));
        circuit.drive(0, -64, 10.0);
        circuit.ground(0, 64);
        SolverEngine engine = circuit.run(5);
        assertEquals(CircuitErrors.CircuitError.MAX_CURRENT, engine.stopError);
        assertEquals(diode, engine.stopElement);
    }
}
