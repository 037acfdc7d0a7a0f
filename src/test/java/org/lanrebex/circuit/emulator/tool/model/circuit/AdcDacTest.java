package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.lanrebex.circuit.emulator.tool.model.circuit.FlipFlopTest.pin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** A 4-bit ADC's code wired into a 4-bit DAC, both on a 5 V supply: the DAC gives back the quantised input. */
@RunWith(RobolectricTestRunner.class)
public class AdcDacTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void convertAndConvertBack() {
        TestCircuit circuit = new TestCircuit();
        AdcModel adc = circuit.add(new AdcModel(0, 0, 0, false));
        DacModel dac = circuit.add(new DacModel(320, 0, 0, false));
        for (int bit = 0; bit < 4; bit++) {
            circuit.wire((int) adc.terminals[bit].position.x, (int) adc.terminals[bit].position.y,
                    (int) dac.terminals[bit].position.x, (int) dac.terminals[bit].position.y);
        }
        DcVoltageModel in = pin(circuit, adc, 4, 2.0);
        pin(circuit, adc, 5, 5.0);
        pin(circuit, dac, 5, 5.0);
        assertNull(circuit.run(5).stopError);

        // 2 V of 5 V is code 6 (2 * 15 / 5): D1 and D2 high; the DAC gives 6 / 15 of 5 V
        double[] code6 = {0, 5, 5, 0};
        for (int bit = 0; bit < 4; bit++) {
            assertEquals("D" + bit, code6[bit], adc.getVoltage2(bit), 1e-6);
        }
        assertEquals(2.0, dac.getVoltage2(4), 1e-6);

        // above the supply the code stays at 15
        in.maxVoltage = 5.5;
        circuit.run(5);
        assertEquals(5.0, dac.getVoltage2(4), 1e-6);
        assertNull(circuit.engine.stopError);
    }
}
