/*
 * Places a multiplexer, demultiplexer, seven-segment decoder and full adder side by side in one
 * circuit, with a DC source from pin on each input. Each part is then stepped through its codes
 * while the other parts' inputs stay fixed. After three steps, its output pins are compared with 0
 * V or 5 V.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.lanrebex.circuit.emulator.tool.model.circuit.FlipFlopTest.pin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** Multiplexer, demultiplexer, seven-segment decoder and full adder, each through its select or input codes. */
@RunWith(RobolectricTestRunner.class)
public class SelectorAdderTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void selectDecodeAndAdd() {
        TestCircuit circuit = new TestCircuit();
        MultiplexerModel mux = circuit.add(new MultiplexerModel(0, 0, 0, false));
        DemultiplexerModel demux = circuit.add(new DemultiplexerModel(600, 0, 0, false));
        SevenSegmentDecoderModel decoder = circuit.add(new SevenSegmentDecoderModel(1200, 0, 0, false));
        AdderModel adder = circuit.add(new AdderModel(1800, 0, 0, false));
        // These are the data levels on mux inputs 0 to 3. Select code S should pass muxData[S] to
        // pin 6, so S=1 and S=2 read 0 V.
        int[] muxData = {1, 0, 0, 1};
        for (int i = 0; i < 4; i++) {
            pin(circuit, mux, i, muxData[i] * 5.0);
        }
        DcVoltageModel[] muxSelect = {pin(circuit, mux, 4, 0), pin(circuit, mux, 5, 0)};
        // Terminal 6 of the demux is held at 5 V, so the selected output reads 5 V and the other
        // three read 0 V.
        pin(circuit, demux, 6, 5);
        DcVoltageModel[] demuxSelect = {pin(circuit, demux, 4, 0), pin(circuit, demux, 5, 0)};
        DcVoltageModel[] code = new DcVoltageModel[4];
        for (int bit = 0; bit < 4; bit++) {
            // Terminal 10 takes bit 0 of the code and terminal 7 takes bit 3, so the pins run from
            // the high bit down.
            code[bit] = pin(circuit, decoder, 10 - bit, 0);
        }
        DcVoltageModel[] addends = {pin(circuit, adder, 2, 0), pin(circuit, adder, 3, 0), pin(circuit, adder, 4, 0)};
        assertNull(circuit.run(3).stopError);

        for (int select = 0; select < 4; select++) {
            for (int bit = 0; bit < 2; bit++) {
                // Bit b of the select code drives select pin b. Select 2 gives 0 V on pin 4 and 5
                // V on pin 5.
                muxSelect[bit].maxVoltage = (select >> bit & 1) * 5.0;
                demuxSelect[bit].maxVoltage = (select >> bit & 1) * 5.0;
            }
            circuit.run(3);
            assertEquals("mux S=" + select, muxData[select] * 5.0, mux.getVoltage2(6), 1e-6);
            for (int q = 0; q < 4; q++) {
                assertEquals("demux S=" + select + " Q" + q, q == select ? 5.0 : 0.0, demux.getVoltage2(q), 1e-6);
            }
        }

        // 5 lights a, c, d, f, g; 0xB lights c, d, e, f, g
        String[] lit = {"1011011", "0011111"};
        // 5 is binary 0101, so bits 0 to 3 put 5, 0, 5 and 0 V on terminals 10 down to 7. The
        // strings list segments a to g.
        int[] digits = {5, 0xB};
        for (int d = 0; d < 2; d++) {
            for (int bit = 0; bit < 4; bit++) {
                code[bit].maxVoltage = (digits[d] >> bit & 1) * 5.0;
            }
            circuit.run(3);
            for (int segment = 0; segment < 7; segment++) {
                assertEquals(digits[d] + " segment " + (char) ('a' + segment),
                        (lit[d].charAt(segment) - '0') * 5.0, decoder.getVoltage2(segment), 1e-6);
            }
        }

        for (int inputs = 0; inputs < 8; inputs++) {
            for (int bit = 0; bit < 3; bit++) {
                addends[bit].maxVoltage = (inputs >> bit & 1) * 5.0;
            }
            circuit.run(3);
            // Three addend bits count 0 to 3. The low bit of the count is the sum and the high bit
            // is the carry. Inputs 6 count 2, giving sum 0 V and carry 5 V.
            int sum = Integer.bitCount(inputs);
            assertEquals("sum of " + inputs, (sum & 1) * 5.0, adder.getVoltage2(0), 1e-6);
            assertEquals("carry of " + inputs, (sum >> 1) * 5.0, adder.getVoltage2(1), 1e-6);
        }
        assertNull(circuit.engine.stopError);
    }
}
