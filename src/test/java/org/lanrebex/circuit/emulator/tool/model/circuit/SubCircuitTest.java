package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.lanrebex.circuit.emulator.tool.launcher.EditorUnderTest;
import solver.engine.TestCircuit;

/**
 * A Darlington pair placed in the editor loads its two transistors from its resource; with the
 * editor's resolver it switches a load from a base current that one transistor could not.
 */
@RunWith(RobolectricTestRunner.class)
public class SubCircuitTest {
    @Rule
    public final TestCircuit.Editor open = new TestCircuit.Editor();

    @Test
    public void darlingtonLoadsItsTransistorsFromItsResource() throws Exception {
        TestCircuit circuit = new TestCircuit();
        EditorUnderTest editor = circuit.editor;
        editor.getViewModel().addComponent(DarlingtonModel.class);
        editor.frame();
        DarlingtonModel placed = (DarlingtonModel) editor.getGame().simulation.getModels().get(0);
        assertEquals(2, placed.children.size());
        for (Object child : placed.children) {
            assertTrue(child instanceof TransistorModel);
        }
        editor.getScreen().render(0.05f);
        assertNull(editor.getGame().simulation.engine.stopError);

        // 5 V through 1 Mohm into the base (about 3.6 uA), 1 kohm from 5 V to the collector
        DarlingtonModel pair = circuit.add(new DarlingtonModel(0, 0, 0, false));
        ResistorModel base = circuit.add(new ResistorModel(-300, 0, 0, false));
        base.r = 1e6;
        ResistorModel load = circuit.add(new ResistorModel(300, 0, 0, false));
        join(circuit, base, 0, pair, 0);
        join(circuit, load, 0, pair, 1);
        circuit.drive((int) base.terminals[1].position.x, (int) base.terminals[1].position.y, 5.0);
        circuit.drive((int) load.terminals[1].position.x, (int) load.terminals[1].position.y, 5.0);
        circuit.ground((int) pair.terminals[2].position.x, (int) pair.terminals[2].position.y);
        assertNull(circuit.run(20).stopError);

        double baseCurrent = Math.abs(base.getElectricValue()) / 1e6;
        double collectorCurrent = Math.abs(load.getElectricValue()) / 1e3;
        // two base-emitter drops on the base, and a collector current past one transistor's gain of 100
        assertEquals(5.0 - 1e6 * baseCurrent, 1.3, 0.3);
        assertTrue("Ic " + collectorCurrent, collectorCurrent > 200 * baseCurrent);
        assertTrue("Ic " + collectorCurrent, collectorCurrent > 3e-3);
    }

    static void join(TestCircuit circuit, BaseCircuitModel a, int i, BaseCircuitModel b, int j) {
        circuit.wire((int) a.terminals[i].position.x, (int) a.terminals[i].position.y,
                (int) b.terminals[j].position.x, (int) b.terminals[j].position.y);
    }
}
