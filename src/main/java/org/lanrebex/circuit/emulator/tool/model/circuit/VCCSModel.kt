/*
 * Models a controlled source with inputs A and B and outputs C+ and C-, whose output current is a
 * compiled expression of the two input voltages and solver time. Each prepare call evaluates the
 * expression and takes a finite-difference slope for each input. It then stamps a linear
 * voltage-controlled current source plus a constant current, so the linear model matches the
 * expression at the present inputs. previousVoltages links successive calls, driving both the
 * convergence check and the difference step. Subclasses can change the default formula through
 * getFormula and the control kind through isVoltageControlled.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.ExpressionAttribute
import attribute.LabelAttribute
import app.resource.ComponentModel
import evaluation.EvaluationContext as EvalState
import evaluation.Expression as Evaluator
import evaluation.ExpressionCompiler
import java.util.ArrayList as SampleBuffer
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import kotlin.math.abs

/**
 * Controlled source whose output is given by an expression of the input voltages.
 * Terminals: A and B (inputs, left side), C+ and C- (output, right side).
 */
open class VCCSModel : BaseChipModel {

    /**
     * initEvaluator rebuilds evaluator and context together; prepare skips the output stamps when
     * either one is null.
     */
    @JvmField var evaluator: Evaluator? = null
    @JvmField var context: EvalState? = null
    @JvmField var shorted = false
    /** No path joins the outputs: the source is a large resistance (see prepare). */
    var broken: Boolean
        get() = shorted
        set(value) { shorted = value }

    /**
     * Assigning this directly does not recompile the evaluator; applyAttribute does.
     */
    var expression = ""

    private val previousVoltages = DoubleArray(2)

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        // getFormula is open, so a subclass's default replaces "0.5*a+b" here.
        expression = getFormula()
        initEvaluator()
    }

    constructor(json: ModelJson) : super(json) {
        expression = json.additionalData.getValue("expression") as String
        initEvaluator()
    }

    final override fun isFmInput(n: Int): Boolean = false

    final override val properties: Map<String, String> get() =
        mapOf("expression" to expression)

    override val componentType get() = ComponentType.VCCS

    override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = Terminal(x - 64, y + 64, Terminal.Side.W, "A")
        terminals[1] = Terminal(x - 64, y - 64, Terminal.Side.W, "B")
        terminals[2] = Terminal(x + 64, y + 64, Terminal.Side.E, "C+")
        terminals[3] = Terminal(x + 64, y - 64, Terminal.Side.E, "C-")
    }

    override fun prepare() {
        // While broken, the outputs carry no current and only a 1e8 ohm resistor joins them;
        // previousVoltages is not updated on this path.
        if (shorted) {
            terminals[2].current = 0.0
            terminals[3].current = 0.0
            solver.stampResistor(1e8, getNode(2), getNode(3))
            return
        }

        // Any input that moved more than the tolerance since the last call forces another
        // iteration.
        val tol = tolerance()
        for (i in 0 until 2) {
            if (abs(getVoltage2(i) - previousVoltages[i]) > tol) solver.markNotConverged()
        }

        val ev = evaluator
        if (ev != null && context != null) {
            for (i in 0 until 2) context!!.table[i] = getVoltage2(i)
            context!!.time = solver.time

            val v0 = -ev.evaluate(context!!)
            var rs = v0

            // Linearize the expression around the current input voltages
            for (i in 0 until 2) {
                // The step is the input's change since the last call, or 1e-6 when that change is
                // smaller than 1e-6 in magnitude, so the division never uses zero.
                val dx = when {
                    abs(getVoltage2(i) - previousVoltages[i]) < 1e-6 -> 1e-6
                    else -> getVoltage2(i) - previousVoltages[i]
                }
                context!!.table[i] = getVoltage2(i)
                val v1 = -ev.evaluate(context!!)
                context!!.table[i] = getVoltage2(i) - dx
                val v2 = -ev.evaluate(context!!)
                var dcdn = (v1 - v2) / dx
                // Slopes are kept at least 1e-6 in magnitude; an exact zero becomes -1e-6.
                if (abs(dcdn) < 1e-6) dcdn = if (dcdn > 0) 1e-6 else -1e-6
                solver.stampVCCurrentSource(getNode(2), getNode(3), getNode(i), 0, dcdn)
                // rs ends as v0 minus the sum of each slope times its input, the constant part of
                // the linear model. Example: for 0.5*a+b with A=2 V and B=1 V, v0 is -2 and the
                // slopes are -0.5 and -1, so rs = -2 + 1 + 1 = 0.
                rs -= dcdn * getVoltage2(i)
                // Restores the unshifted input before the next input is probed.
                context!!.table[i] = getVoltage2(i)
            }

            solver.stampCurrentSource(rs, getNode(2), getNode(3))
            terminals[2].current = -v0
            terminals[3].current = v0
        }

        // These are saved on every call, including ones that did not converge, so the next call
        // compares against this step.
        for (i in 0 until 2) previousVoltages[i] = getVoltage2(i)
    }

    fun tolerance(): Double {
        val steps = solver.iterationCount
        // The tolerance loosens as iterations grow: 1e-3 at 5 iterations, 1e-2 at 50, and 1e-1
        // from 200 on.
        return if (steps < 10) 1e-3 else if (steps < 200) 1e-2 else 1e-1
    }

    open fun getFormula(): String = "0.5*a+b"

    final override fun copy(): ComponentModel {
        val copy = super.copy() as VCCSModel
        copy.expression = expression
        return copy
    }

    /** The output is a current (VCCS, CCCS), not a voltage source. */
    fun hasCurrentOutput(): Boolean = outputCount == 0

    /**
     * False only for CCVSModel instances.
     */
    open fun isVoltageControlled(): Boolean = this !is CCVSModel

    private fun initEvaluator() {
        // Nine zeroed slots, of which prepare writes only the first two; recompiling replaces the
        // table, so earlier values are lost.
        context = EvalState().apply {
            table = SampleBuffer<Double>(9).apply {
                repeat(9) { add(0.0) }
            }
        }
        evaluator = ExpressionCompiler(expression).compile()
    }

    final override val terminalCount: Int get() = 4

    /**
     * Only the output nodes are marked dirty here.
     */
    override fun init() {
        solver.markNodeDirty(getNode(2))
        solver.markNodeDirty(getNode(3))
    }

    override fun canConnect(n1: Int, n2: Int): Boolean =
        matchesPair(2, 3, n1, n2)

    final override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is ExpressionAttribute) {
            // A new expression is compiled at once, replacing both evaluator and context.
            expression = attribute.text
            initEvaluator()
        }
        super.applyAttribute(attribute)
    }

    final override fun isBulb() = true

    final override fun getAttributes(): List<LabelAttribute> {
        val list = super.getAttributes()
        (list as ArrayList<LabelAttribute>).add(ExpressionAttribute().apply { text = expression })
        return list
    }
}
