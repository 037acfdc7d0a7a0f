/*
 * Builds one test circuit that holds a counter, a serial-in shift register and a parallel-in shift
 * register. It puts a DC source on each control or data pin through FlipFlopTest's pin helper,
 * then steps the shared engine and reads terminal voltages. Each clock pulse comes from tick,
 * which gives exactly one rising edge. The checks depend on their order: count, clear, shift in,
 * load, shift out.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.lanrebex.circuit.emulator.tool.model.circuit.FlipFlopTest.pin;
import static org.lanrebex.circuit.emulator.tool.model.circuit.FlipFlopTest.tick;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** The 4-bit counter counts clock edges and clears on R; SIPO shifts bits in, PISO loads a byte and shifts it out. */
@RunWith(RobolectricTestRunner.class)
public class CounterShiftRegisterTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void countAndShift() {
        TestCircuit circuit = new TestCircuit();
        CounterModel counter = circuit.add(new CounterModel(0, 0, 0, false));
        SipoShiftRegisterModel sipo = circuit.add(new SipoShiftRegisterModel(800, 0, 0, false));
        PisoShiftRegisterModel piso = circuit.add(new PisoShiftRegisterModel(1600, 0, 0, false));
        DcVoltageModel count = pin(circuit, counter, 4, 0);
        DcVoltageModel clear = pin(circuit, counter, 5, 0);
        DcVoltageModel data = pin(circuit, sipo, 0, 0);
        DcVoltageModel shift = pin(circuit, sipo, 1, 0);
        DcVoltageModel load = pin(circuit, piso, 0, 0);
        DcVoltageModel shiftOut = pin(circuit, piso, 1, 0);
        int parallel = 0b10110010;
        for (int bit = 0; bit < 8; bit++) {
            // Bit b of the byte goes to terminal 9 - b, so terminals 9 down to 2 take bits 0 to 7;
            // for 0b10110010, bit 0 puts 0 V on terminal 9 and bit 1 puts 5 V on terminal 8.
            pin(circuit, piso, 9 - bit, (parallel >> bit & 1) * 5.0);
        }
        // Lets the new sources settle for 3 steps before any edge, so the first tick sees a clean
        // low-to-high change.
        assertNull(circuit.run(3).stopError);

        // 11 edges: Q3..Q0 = 1011; R clears it
        for (int i = 0; i < 11; i++) {
            tick(circuit, count);
        }
        for (int bit = 0; bit < 4; bit++) {
            // Bit b of 11 (binary 1011) gives the expected level: Q0, Q1 and Q3 at 5 V, Q2 at 0 V.
            assertEquals("Q" + bit, (11 >> bit & 1) * 5.0, counter.getVoltage2(bit), 1e-6);
        }
        // Raising R and running 3 steps lets the clear act before the outputs are read.
        clear.maxVoltage = 5;
        circuit.run(3);
        for (int bit = 0; bit < 4; bit++) {
            assertEquals(0, counter.getVoltage2(bit), 1e-6);
        }

        // SIPO: 1, 0, 1, 1 shifted in; the last bit in sits on I7 (terminal 2)
        for (int bit : new int[]{1, 0, 1, 1}) {
            // The data level is set and settled before the shift edge, so the register samples the
            // new bit rather than the previous one.
            data.maxVoltage = 5.0 * bit;
            circuit.run(3);
            tick(circuit, shift);
        }
        int[] expected = {1, 1, 0, 1, 0, 0, 0, 0};
        for (int i = 0; i < 8; i++) {
            // Terminal 2 + i is I(7 - i), so expected[0] belongs to I7, which holds the last bit
            // shifted in.
            assertEquals("I" + (7 - i), expected[i] * 5.0, sipo.getVoltage2(2 + i), 1e-6);
        }

        // PISO: the loaded byte comes out on Q, lowest bit first
        tick(circuit, load);
        for (int bit = 0; bit < 8; bit++) {
            // Each shift tick moves the next bit of the loaded byte onto terminal 10, so for
            // 0b10110010 the outputs read 0, 1, 0, 0, 1, 1, 0, 1.
            tick(circuit, shiftOut);
            assertEquals("bit " + bit, (parallel >> bit & 1) * 5.0, piso.getVoltage2(10), 1e-6);
        }
        // Checks that no step of the whole sequence stopped the engine with an error.
        assertNull(circuit.engine.stopError);
    }
}
