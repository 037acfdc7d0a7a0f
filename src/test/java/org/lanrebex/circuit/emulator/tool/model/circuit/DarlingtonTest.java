package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import app.resource.ResourceResolver;
import kotlin.Pair;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import solver.engine.TestCircuit;

/** An NPN Darlington switch (its sub-circuit from the assets): base through 100 kohm, 1 kohm load from 5 V. */
public class DarlingtonTest {
    static final ResourceResolver ASSETS = new ResourceResolver() {
        public Pair<Integer, Integer> getGridSize() { return new Pair<>(32, 32); }
        public String getLanguage() { return "en"; }
        public float getScale() { return 1f; }
        public String translate(String key) { return key; }
        public String resolveString(String key) {
            try {
                return Files.readString(Path.of("src/main/assets", key));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        public String formatValue(ComponentType type, Object from) { return ""; }
        public void reset() { }
        public boolean isSupported(BaseCircuitModel elm) { return true; }
    };

    static double collectorVoltage(double input) {
        TestCircuit circuit = new TestCircuit();
        DarlingtonModel pair = circuit.add(new DarlingtonModel(1000, 0, 0, false));
        pair.setResourceResolver(ASSETS);
        circuit.ground(1032, -32);
        circuit.add(new ResistorModel(1032, 96, 0, false));
        circuit.drive(1032, 160, 5.0);
        ResistorModel base = circuit.add(new ResistorModel(300, 192, 0, false));
        base.r = 100000;
        circuit.wire(300, 256, 968, 0);
        circuit.drive(300, 128, input);
        assertFalse(circuit.run(50).isStopped());
        return pair.getVoltage2(1);
    }

    @Test
    public void switchesOnAndOff() {
        double on = collectorVoltage(5.0);
        assertTrue(on > 0.5 && on < 1.0);
        assertEquals(5.0, collectorVoltage(0.0), 1e-3);
    }
}
