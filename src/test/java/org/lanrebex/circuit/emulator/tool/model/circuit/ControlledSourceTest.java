package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.ExpressionAttribute;
import solver.engine.TestCircuit;

/** A voltage-controlled voltage source drives a 1 kohm load from the expression of its inputs a and b. */
@RunWith(RobolectricTestRunner.class)
public class ControlledSourceTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static double output(String expression, double a, double b) {
        TestCircuit circuit = new TestCircuit();
        VCVSModel source = circuit.add(new VCVSModel(0, 0, 0, false));
        if (expression != null) {
            ExpressionAttribute attribute = new ExpressionAttribute();
            attribute.text = expression;
            source.applyAttribute(attribute);
        }
        circuit.drive(-64, 64, a);
        circuit.drive(-64, -64, b);
        circuit.ground(64, -64);
        circuit.add(new ResistorModel(300, 0, 0, false));
        circuit.wire(64, 64, 300, 64);
        circuit.ground(300, -64);
        assertNull(circuit.run(20).stopError);
        return source.getVoltage2(2) - source.getVoltage2(3);
    }

    @Test
    public void outputFollowsTheExpression() {
        // the default expression 0.5*a+b
        assertEquals(2.0, output(null, 2.0, 1.0), 1e-3);
        // a nonlinear one, linearised each step until it settles
        assertEquals(9.0, output("a*a+b", 2.0, 5.0), 1e-2);
    }

    /** a*b of a = 2 V, b = 1.5 V, linearised each step: 3 A out of C+ through a 1 ohm load, 3 V across it. */
    @Test
    public void currentOutputFollowsTheExpression() {
        TestCircuit circuit = new TestCircuit();
        VCCSModel source = circuit.add(new VCCSModel(0, 0, 0, false));
        ExpressionAttribute attribute = new ExpressionAttribute();
        attribute.text = "a*b";
        source.applyAttribute(attribute);
        circuit.drive(-64, 64, 2.0);
        circuit.drive(-64, -64, 1.5);
        circuit.ground(64, -64);
        circuit.add(new ResistorModel(300, 0, 0, false)).r = 1;
        circuit.wire(64, 64, 300, 64);
        circuit.ground(300, -64);
        assertNull(circuit.run(20).stopError);
        assertEquals(3.0, source.getVoltage2(2) - source.getVoltage2(3), 1e-3);
    }
}
