/*
 * Each chip sits alone in its own TestCircuit, with its supply, control and data inputs held by
 * DcVoltageModel sources from FlipFlopTest.pin. Each step sets those sources' maxVoltage, runs the
 * engine a few steps and reads outputs by terminal index with getVoltage2. Logic levels are driven
 * and expected as 10 V and 0 V.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.lanrebex.circuit.emulator.tool.model.circuit.FlipFlopTest.pin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4016Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4028Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4511Model;
import solver.engine.TestCircuit;

/**
 * 4000-series chips on a 10 V supply: the 4028 BCD-to-decimal decoder's truth table and no output
 * without supply; the 4511 BCD-to-seven-segment decoder's digits on its e, d, c, b, a, g, f pins; a
 * 4016 switch (10 ohm closed, 10 Mohm open) between 5 V and a 1 kohm load.
 */
@RunWith(RobolectricTestRunner.class)
public class Cmos4000Test {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** Terminal index of Q0..Q9 in the package pinout. */
    static final int[] Q = {2, 13, 1, 14, 0, 5, 6, 3, 8, 4};
    /** Terminal index of A, B, C, D. */
    static final int[] INPUT = {9, 12, 11, 10};

    @Test
    public void decodesEachCode() {
        TestCircuit circuit = new TestCircuit();
        Ic4028Model chip = circuit.add(new Ic4028Model(0, 0, 0, false));
        // Supply on terminal 15, ground on terminal 7.
        DcVoltageModel vdd = pin(circuit, chip, 15, 10.0);
        circuit.ground((int) chip.terminals[7].position.x, (int) chip.terminals[7].position.y);
        DcVoltageModel[] inputs = new DcVoltageModel[4];
        for (int bit = 0; bit < 4; bit++) {
            inputs[bit] = pin(circuit, chip, INPUT[bit], 0);
        }
        assertNull(circuit.run(3).stopError);

        for (int code = 0; code < 16; code++) {
            for (int bit = 0; bit < 4; bit++) {
                // Bit n of the code drives input n, with A as bit 0: code 6 puts 0, 10, 10 and 0 V
                // on A, B, C and D.
                inputs[bit].maxVoltage = (code >> bit & 1) * 10.0;
            }
            circuit.run(3);
            for (int q = 0; q < 10; q++) {
                // Only the output whose number equals the code is high; for codes 10 to 15 none
                // is.
                assertEquals("code " + code + " Q" + q, q == code ? 10.0 : 0.0, chip.getVoltage2(Q[q]), 1e-6);
            }
        }

        for (int bit = 0; bit < 4; bit++) {
            inputs[bit].maxVoltage = (3 >> bit & 1) * 10.0;
        }
        circuit.run(3);
        assertEquals(10.0, chip.getVoltage2(Q[3]), 1e-6);
        // With code 3 held, removing the supply takes Q3 from 10 V to 0 V.
        vdd.maxVoltage = 0;
        circuit.run(3);
        assertEquals(0.0, chip.getVoltage2(Q[3]), 1e-6);
        assertNull(circuit.engine.stopError);

        // 4511: lamp test (LT, 2) and blanking (BL, 3) off, latch enable (LE, 4) low; BCD on 6, 0, 1, 5
        TestCircuit display = new TestCircuit();
        Ic4511Model decoder = display.add(new Ic4511Model(0, 0, 0, false));
        pin(display, decoder, 15, 10.0);
        display.ground((int) decoder.terminals[7].position.x, (int) decoder.terminals[7].position.y);
        pin(display, decoder, 2, 10.0);
        pin(display, decoder, 3, 10.0);
        pin(display, decoder, 4, 0);
        int[] bcd = {6, 0, 1, 5};
        DcVoltageModel[] code = new DcVoltageModel[4];
        for (int bit = 0; bit < 4; bit++) {
            code[bit] = pin(display, decoder, bcd[bit], 0);
        }
        assertNull(display.run(3).stopError);
        // Character i names the segment on terminal 8 + i, so terminal 8 is e and terminal 14 is
        // f.
        String pins = "edcbagf";
        // Lit segments for digits 2, 7 and 9; 12 is not a BCD digit and is expected to light none.
        String[] lit = {"abdeg", "abc", "abcdfg", ""};
        int[] digits = {2, 7, 9, 12};
        for (int d = 0; d < digits.length; d++) {
            for (int bit = 0; bit < 4; bit++) {
                code[bit].maxVoltage = (digits[d] >> bit & 1) * 10.0;
            }
            display.run(3);
            for (int i = 0; i < 7; i++) {
                char segment = pins.charAt(i);
                assertEquals(digits[d] + " segment " + segment, lit[d].indexOf(segment) >= 0 ? 10.0 : 0.0,
                        decoder.getVoltage2(8 + i), 1e-6);
            }
        }

        TestCircuit switches = new TestCircuit();
        Ic4016Model quad = switches.add(new Ic4016Model(0, 0, 0, false));
        // Supply on 13, ground on 6 and control on 12; 5 V goes into switch terminal 0, and
        // terminal 1 leads out to the load.
        DcVoltageModel supply = pin(switches, quad, 13, 10.0);
        switches.ground((int) quad.terminals[6].position.x, (int) quad.terminals[6].position.y);
        DcVoltageModel control = pin(switches, quad, 12, 0);
        pin(switches, quad, 0, 5.0);
        ResistorModel load = switches.add(new ResistorModel(-600, 0, 0, false));
        switches.wire((int) quad.terminals[1].position.x, (int) quad.terminals[1].position.y,
                (int) load.terminals[0].position.x, (int) load.terminals[0].position.y);
        switches.ground((int) load.terminals[1].position.x, (int) load.terminals[1].position.y);
        assertNull(switches.run(5).stopError);
        // Open, the 10 Mohm switch and the 1 kohm load divide 5 V, leaving about 0.0005 V at
        // terminal 1.
        assertEquals(5.0 * 1e3 / (1e3 + 1e7), quad.getVoltage2(1), 1e-9);
        // the control turns the switch on; the engine analyses the circuit again on its next run
        control.maxVoltage = 10.0;
        switches.run(5);
        switches.run(5);
        assertEquals(5.0, quad.getVoltage2(0), 1e-9);
        // Closed, the input stays at 5 V and the load gets 5 × 1000 / 1010, about 4.95 V.
        assertEquals(5.0 * 1e3 / 1010, quad.getVoltage2(1), 1e-9);
        // without supply the switch opens again
        supply.maxVoltage = 0;
        switches.run(5);
        switches.run(5);
        // The open-switch divider value returns.
        assertEquals(5.0 * 1e3 / (1e3 + 1e7), quad.getVoltage2(1), 1e-9);
    }
}
