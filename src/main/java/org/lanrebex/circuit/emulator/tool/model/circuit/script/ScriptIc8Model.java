/*
 * Describes a scripted chip with eight inputs and eight outputs. layoutTerminals places its
 * terminals around a center point, the two count methods report eight each, and getDefaultScript
 * supplies starter JavaScript. The terminal array is filled in a fixed order: inputs at indices
 * 0–7, outputs at 8–15 and eight internal nodes at 16–23. The superclass layout is called only
 * after that array is complete. Both constructors hand placement values or saved JSON straight to
 * the superclass.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.script;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

public final class ScriptIc8Model extends ScriptIcModel {

    /**
     * Rows are 32 units apart, from cy + 96 down to cy - 128. With cy = 100, IN0 and OUT0 sit at y
     * = 196 and IN7 and OUT7 at y = -28. Inputs sit 96 units left of cx and outputs 96 units
     * right, and each input/output pair shares a row.
     */
    @Override
    public final void layoutTerminals(int cx, int cy) {
        int inputOffsetX = -96;
        int outputOffsetX = 96;
        int yTop = cy + 96;    // in0 / out0
        int yUpper = cy + 64;  // in1 / out1
        int yMiddle = cy + 32; // in2 / out2
        int yTopCenter = cy;   // in3 / out3  (center top)
        int yBottomCenter = cy - 32; // in4 / out4 (center bottom)
        int yBottom = cy - 64;       // in5 / out5
        int yCommon = cy - 96;       // in6 / out6
        int yOther = cy - 128;       // in7 / out7

        int n = 0;

        // ---------- 8 Inputs (left side) ----------
        terminals = new CircuitNode[24];

        terminals[n++] = new Terminal(cx + inputOffsetX, yTop, Terminal.Side.W, "IN0");
        terminals[n++] = new Terminal(cx + inputOffsetX, yUpper, Terminal.Side.W, "IN1");
        terminals[n++] = new Terminal(cx + inputOffsetX, yMiddle, Terminal.Side.W, "IN2");
        terminals[n++] = new Terminal(cx + inputOffsetX, yTopCenter, Terminal.Side.W, "IN3");

        terminals[n++] = new Terminal(cx + inputOffsetX, yBottomCenter, Terminal.Side.W, "IN4");
        terminals[n++] = new Terminal(cx + inputOffsetX, yBottom, Terminal.Side.W, "IN5");
        terminals[n++] = new Terminal(cx + inputOffsetX, yCommon, Terminal.Side.W, "IN6");
        terminals[n++] = new Terminal(cx + inputOffsetX, yOther, Terminal.Side.W, "IN7");

        // ---------- 8 Outputs (right side, mirrored) ----------
        Terminal output;
        // Outputs reuse the input rows in the same order, face east, and are flagged as outputs
        // before they are stored.
        output = new Terminal(cx + outputOffsetX, yTop, Terminal.Side.E, "OUT0");
        output.output = true;
        terminals[n++] = output;
        output = new Terminal(cx + outputOffsetX, yUpper, Terminal.Side.E, "OUT1");
        output.output = true;
        terminals[n++] = output;
        output = new Terminal(cx + outputOffsetX, yMiddle, Terminal.Side.E, "OUT2");
        output.output = true;
        terminals[n++] = output;
        output = new Terminal(cx + outputOffsetX, yTopCenter, Terminal.Side.E, "OUT3");
        output.output = true;
        terminals[n++] = output;

        output = new Terminal(cx + outputOffsetX, yBottomCenter, Terminal.Side.E, "OUT4");
        output.output = true;
        terminals[n++] = output;
        output = new Terminal(cx + outputOffsetX, yBottom, Terminal.Side.E, "OUT5");
        output.output = true;
        terminals[n++] = output;
        output = new Terminal(cx + outputOffsetX, yCommon, Terminal.Side.E, "OUT6");
        output.output = true;
        terminals[n++] = output;
        output = new Terminal(cx + outputOffsetX, yOther, Terminal.Side.E, "OUT7");
        output.output = true;
        terminals[n++] = output;

        // ---------- Internal nodes ----------
        terminals[n++] = new CircuitNode(cx, yTopCenter, false, true);
        terminals[n++] = new CircuitNode(cx + 32, yMiddle, false, true);
        terminals[n++] = new CircuitNode(cx + 32, yBottomCenter, false, true);
        terminals[n++] = new CircuitNode(cx - 32, yMiddle, false, true);
        terminals[n++] = new CircuitNode(cx - 32, yBottomCenter, false, true);
        terminals[n++] = new CircuitNode(cx + 64, yMiddle, false, true);
        terminals[n++] = new CircuitNode(cx + 64, yBottomCenter, false, true);
        terminals[n++] = new CircuitNode(cx - 64, yMiddle, false, true);
		
		// Runs last so the superclass sees the fully populated array.
		super.layoutTerminals(cx, cy);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.SCRIPT_IC_8;
    }

    /**
     * The script reads out0–out7 and in0–in7 without declaring them, so they must already exist in
     * the scope it runs in. Each output gets a 0.0 V low and a 3.3 V high level and is set high
     * when its matching input exceeds 2.5 V. An input at 3.0 V drives its output high, while one
     * at exactly 2.5 V leaves it low.
     */
    @Override
    public final String getDefaultScript() {
        return "function setupTerminals(outputs) {\n" +
                "    for (let i = 0; i < outputs.length; i++) {\n" +
                "        outputs[i].setLowVoltage(0.0);\n" +
                "        outputs[i].setHighVoltage(3.3);\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "function driveOutputs(outputs, inputs) {\n" +
                "    for (let i = 0; i < outputs.length; i++) {\n" +
                "        outputs[i].setState(inputs[i].getVoltage() > 2.5);\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "var outputsArray = [out0, out1, out2, out3, out4, out5, out6, out7];\n" +
                "var inputsArray = [in0, in1, in2, in3, in4, in5, in6, in7];\n" +
                "\n" +
                "setupTerminals(outputsArray);\n" +
                "driveOutputs(outputsArray, inputsArray);";
    }

    /**
     * Matches the eight input terminals IN0–IN7 placed by layoutTerminals.
     */
    @Override
    public final int getInputCount2() {
        return 8;
    }

    @Override
    public final int getOutputCount2() {
        return 8;
    }

    public ScriptIc8Model(final int x, final int y,
                          final int angle, final boolean flip) {
        super(x, y, angle, flip);
    }

    public ScriptIc8Model(final ModelJson json) {
        super(json);
    }

}
