package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.NameComponent;
import solver.engine.TestCircuit;

/** Zener, Schottky, tunnel diode, varactor, bridge rectifier, 7-segment display, LED bar and matrix. */
@RunWith(RobolectricTestRunner.class)
public class DiodesTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static TestCircuit circuit;

    /** A circuit with the supply's resistor ending at (x, y): the resistor runs from (x, y + 128) up to (x, y + 32). */
    static ResistorModel feed(int x, int y, double volts, double ohms) {
        circuit = new TestCircuit();
        ResistorModel resistor = circuit.add(new ResistorModel(x, y + 96, 0, false));
        resistor.r = ohms;
        circuit.wire(x, y + 32, x, y);
        circuit.drive(x, y + 160, volts);
        return resistor;
    }

    /** 12 V through 1 kohm into a 5.6 V Zener (5 mA at 5.6 V): 5.606 V at 6.39 mA, also once it is named. */
    @Test
    public void zenerHoldsItsBreakdownVoltage() {
        feed(0, 64, 12.0, 1000);
        ZenerModel zener = circuit.add(new ZenerModel(0, 0, 0, false));
        NameComponent name = new NameComponent();
        name.name = "D1";
        zener.applyAttribute(name);
        circuit.ground(0, -64);
        assertNull(circuit.run(50).stopError);
        assertEquals(5.6064, zener.getVoltage2(1), 2e-3);
    }

    /** 5 V through 1 kohm into a Schottky diode (1e-7 A, n = 1.05): 0.292 V forward. */
    @Test
    public void schottkyDropsLittle() {
        feed(0, -64, 5.0, 1000);
        SchottkyModel diode = circuit.add(new SchottkyModel(0, 0, 0, false));
        circuit.ground(0, 64);
        assertNull(circuit.run(50).stopError);
        assertEquals(0.2925, diode.getElectricValue(), 2e-3);
    }

    /** A tunnel diode takes its 4.73 mA peak at 0.1 V and less, 2.39 mA, at 0.5 V: negative resistance between. */
    @Test
    public void tunnelDiodeFallsPastItsPeak() {
        for (double volts : new double[]{0.1, 0.5}) {
            circuit = new TestCircuit();
            TunnelDiodeModel diode = circuit.add(new TunnelDiodeModel(0, 0, 0, false));
            circuit.drive(0, -64, volts);
            circuit.ground(0, 64);
            assertNull(circuit.run(20).stopError);
            assertEquals(volts < 0.3 ? 4.7269e-3 : 2.3930e-3, diode.getValue(), 1e-6);
        }
    }

    /**
     * A varactor (4 pF at 0 V, C = 4 pF / sqrt(1 + V / 1 V) in reverse) charged to 3 V reverse
     * through 10 kohm takes the integral of C dV = 4 pF x 2 x (sqrt 4 - 1) = 8 pC (a fixed 4 pF would take 12).
     */
    @Test
    public void varactorChargeFollowsItsVoltage() {
        feed(0, 64, 3.0, 10000);
        VaractorModel varactor = circuit.add(new VaractorModel(0, 0, 0, false));
        circuit.ground(0, -64);
        circuit.engine.timeStep = 1e-9;
        double[] currents = new double[2000];
        for (int i = 0; i < currents.length; i++) {
            circuit.run(1);
            currents[i] = varactor.getValue();
        }
        assertNull(circuit.engine.stopError);
        // less the diode's steady reverse leak
        double charge = 0.0;
        for (double current : currents) {
            charge += (current - currents[currents.length - 1]) * 1e-9;
        }
        assertEquals(8e-12, Math.abs(charge), 0.2e-12);
        assertEquals(-3.0, varactor.getElectricValue(), 1e-2);
    }

    /** 10 V either way round across a bridge gives the 1 kohm load the same 10 V less two 0.56 V drops. */
    @Test
    public void bridgeRectifiesBothPolarities() {
        for (double volts : new double[]{10.0, -10.0}) {
            circuit = new TestCircuit();
            DiodeBridgeModel bridge = circuit.add(new DiodeBridgeModel(0, 0, 0, false));
            circuit.drive(-64, 32, volts);
            circuit.ground(-64, -32);
            circuit.add(new ResistorModel(64, 0, 0, false));
            circuit.wire(64, 32, 64, 64);
            circuit.wire(64, -32, 64, -64);
            assertNull(circuit.run(50).stopError);
            assertEquals(8.877, bridge.getVoltage2(2) - bridge.getVoltage2(3), 5e-3);
        }
    }

    /** Segment A (and one LED of a bar and of a matrix) fed 5 V through 330 ohm lights; the others stay dark. */
    @Test
    public void displaysLightTheFedSegment() {
        feed(-128, 96, 5.0, 330);
        SevenSegmentModel display = circuit.add(new SevenSegmentModel(0, 0, 0, false));
        circuit.ground(-32, -160);
        assertNull(circuit.run(50).stopError);
        double forward = display.getVoltage2(0) - display.getVoltage2(8);
        assertEquals(1.86, forward, 0.05);
        assertEquals((5.0 - forward) / 330, Math.abs(display.terminals[0].current), 1e-6);
        assertEquals(0.0, display.terminals[1].current, 1e-9);

        feed(-96, 160, 5.0, 330);
        LedBarModel bar = circuit.add(new LedBarModel(0, 0, 0, false));
        circuit.ground(96, 160);
        assertNull(circuit.run(50).stopError);
        forward = bar.getVoltage2(0) - bar.getVoltage2(1);
        assertEquals((5.0 - forward) / 330, Math.abs(bar.terminals[0].current), 1e-6);
        assertEquals(0.0, bar.terminals[2].current, 1e-9);

        // a matrix's LED at row 8 (pin 15), column 1 (pin 0)
        feed(-160, 128, 5.0, 330);
        LedMatrixModel matrix = circuit.add(new LedMatrixModel(0, 0, 0, false));
        circuit.ground(-96, -160);
        assertNull(circuit.run(50).stopError);
        forward = matrix.getVoltage2(15) - matrix.getVoltage2(0);
        assertEquals((5.0 - forward) / 330, Math.abs(matrix.terminals[15].current), 1e-6);
        assertEquals(0.0, matrix.terminals[1].current, 1e-7);
    }
}
