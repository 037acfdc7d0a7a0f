/*
 * Runs a JavaScript script in a QuickJS engine to drive a chip's outputs. layoutTerminals must run
 * first: it splits the chip terminals into input bindings and output bindings, which postStep
 * later exposes to the script as in0…, out0…, env and global when it creates the engine once. Each
 * prepare evaluates the whole script, then copies each output binding's voltage into its solver
 * voltage source and each binding's enabled state and name onto its pin. init stamps one resistor
 * and one variable voltage source per output, and subclasses supply the default script and the
 * input and output counts.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.script

import app.cash.quickjs.QuickJs
import app.cash.quickjs.QuickJsException

import attribute.LabelAttribute
import attribute.ScriptComponent

import binding.InTerminalBinding
import binding.OutTerminalBinding

import app.resource.ComponentKind
import app.resource.ComponentModel

import java.io.IOException

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.js.DynamicEnvironment
import org.lanrebex.circuit.emulator.tool.js.DynamicInTerminal
import org.lanrebex.circuit.emulator.tool.js.DynamicOutTerminal
import org.lanrebex.circuit.emulator.tool.js.types.GlobalTypeSolver
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseChipModel
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal

import js.bindings.QuickJsGlobalScope

import solver.engine.CircuitErrors.CircuitError

abstract class ScriptIcModel : BaseChipModel {
    // whether a script attribute is added to the attribute list
    private val saveScript = true

    // engine is a quick js instance, nullable
    private var engine: QuickJs? = null

    /**
     * Created together with the engine in postStep, so it stays null until then and reset does
     * nothing to it before that.
     */
    private var typeSolver: QuickJsGlobalScope? = null

    /**
     * Assigned in layoutTerminals; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dynamicInTerminals: List<DynamicInTerminal>

    private lateinit var dynamicOutTerminals: List<DynamicOutTerminal>

    // the script source, evaluated by the engine
    var scriptSource: String = ""

    // environment object exposed to scripts as "env"
    private val environment = ScriptEnvironment()

    /**
     * Only the outputs count here, while terminalCount also includes the inputs.
     */
    final override fun getInternalNodeCount(): Int = getOutputCount2()
    final override val outputCount: Int
        get() = getOutputCount2()
    /**
     * Pins 0 up to the input count are inputs and the outputs follow, so pin input count plus i
     * belongs to output i.
     */
    final override val terminalCount: Int
        get() = getInputCount2() + getOutputCount2()
    final override fun getAttributes(): List<LabelAttribute> {
            val list = super.attributes
            // Requires super.attributes to return an ArrayList, and appends the script attribute
            // on each read.
            if (isSaveScript())
                (list as ArrayList<LabelAttribute>).add(ScriptComponent(scriptSource, getInputCount2()))
            return list
        }
    final override val properties: Map<String, String>
        get() = mapOf("script" to scriptSource)

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        scriptSource = getDefaultScript()
    }

    constructor(json: ModelJson) : super(json) {
        // Reads the source under the same "script" key that properties writes, so a saved model
        // returns its own script.
        scriptSource = json.additionalData.getValue("script")
    }

    abstract fun getDefaultScript(): String

    abstract fun getInputCount2(): Int

    abstract fun getOutputCount2(): Int

    /**
     * Both lists follow terminal order, and prepare pairs list entry i with pin i or input count
     * plus i, so this assumes the inactive terminals come before the active ones.
     */
    override fun layoutTerminals(x: Int, y: Int) {
        // inactive chip terminals are script inputs
        dynamicInTerminals =
            terminals.filterIsInstance<Terminal>().filter { !it.output }
                .map { InTerminalBinding(it) }

        // active chip terminals are script outputs
        dynamicOutTerminals =
            terminals.filterIsInstance<Terminal>().filter { it.output }
                .map {
                    // Each output binding starts enabled at 5.0 V, with NaN as its previous
                    // voltage.
                    OutTerminalBinding().apply {
                        active = true
                        voltage = 5.0
                        previousVoltage = Double.NaN
                    }
                }
    }

    final override fun reset() {
        super.reset()
        typeSolver?.reset()
    }

    /**
     * Until the first postStep the engine is null and nothing is evaluated; a QuickJsException
     * stops the solver with the engine's message instead of propagating.
     */
    final override fun prepare2() {
        try {
            engine?.evaluate(scriptSource)
        } catch (qje: QuickJsException) {
            solver.stop(
                CircuitError.SCRIPT_ENGINE,
                this,
                qje.message
            )
        }
    }

    /**
     * The script runs first so the output bindings hold this step's values before they are copied
     * out.
     */
    final override fun prepare() {
        prepare2()
        // transfer the result from js world to core
        for (i in 0 until getOutputCount2()) {
            val dp = dynamicOutTerminals[i]
            getPin(getInputCount2() + i).apply {
                enabled = dp.isEnabled
                name = dp.name
            }

            // Nodes from terminalCount upward are internal, one per output. For example, with 2
            // inputs and 1 output, the inputs are 0 and 1, the output pin is 2 and its internal
            // node is 3.
            getNode(terminalCount + i)
            getNode(getInputCount2() + i)
            // Uses the output terminal's rank, the same index init passes to
            // stampVariableVoltageSource, so this updates the source stamped there.
            solver.updateVoltageSource(
                terminals[getInputCount2() + i].rank,
                dp.voltage,
            )
            // A changed output requests a new analysis so the system is built again.
            if (dp.hasChanged()) solver.requestAnalyze()
        }
        // Inputs only get their enabled state and name copied back; no voltage is written for them
        // here.
        for (i in 0 until getInputCount2()) {
            val dp = dynamicInTerminals[i]
            getPin(i).apply {
                enabled = dp.isEnabled
                name = dp.name
            }
        }
    }

    /**
     * For 2 inputs and 1 output, this stamps a resistor from node 0 to internal node 3 and a
     * source between node 3 and pin 2. The enabled state is read only when this runs.
     */
    final override fun init() {
        for (i in 0 until getOutputCount2()) {
            val dp = dynamicOutTerminals[i]
            solver.stampResistor(
                // enabled output: near-zero resistance, disabled output: near-open
                if (dp.isEnabled) 1e-12 else 1E13,
                0,
                getNode(terminalCount + i)
            )
            solver.stampVariableVoltageSource(
                getNode(terminalCount + i),
                getNode(getInputCount2() + i),
                terminals[getInputCount2() + i].rank
            )
        }
    }

    final override fun postStep() {
        // create the js engine once and bind the terminals, the environment and the global scope
        if (engine == null) {
            // The bindings are set once, before any script runs, so every later evaluate sees the
            // same objects.
            val js = QuickJs.create()
            engine = js
            for (i in 0 until getInputCount2()) {
                js.set(
                    "in$i",
                    DynamicInTerminal::class.java,
                    dynamicInTerminals[i]
                )
            }
            for (i in 0 until getOutputCount2()) {
                js.set(
                    "out$i",
                    DynamicOutTerminal::class.java,
                    dynamicOutTerminals[i]
                )
            }
            js.set(
                "env",
                DynamicEnvironment::class.java,
                environment
            )
            typeSolver = QuickJsGlobalScope(js).also {
                js.set(
                    "global",
                    GlobalTypeSolver::class.java,
                    it
                )
            }
        }
    }

    /**
     * Open so a subclass can return false and keep getAttributes from adding the script attribute.
     */
    open fun isSaveScript() = saveScript

    /**
     * Each call reads the time from the owning model's solver, so scripts see the current
     * simulation time.
     */
    private inner class ScriptEnvironment : DynamicEnvironment {
        override fun getTime(): Double {
            return this@ScriptIcModel.solver.time
        }

        override fun getTimeStep(): Double {
            return this@ScriptIcModel.solver.timeStep
        }

        override fun isSensorAvailable(sensorType: String): Boolean {
            // Without a display, every sensor type reports unavailable.
            if (display != null) {
                return try {
                    // Enum valueOf throws IllegalArgumentException for a name that is not a
                    // ComponentKind constant, which is caught below.
                    display.canRemove(ComponentKind.valueOf(sensorType))
                } catch (iae: IllegalArgumentException) {
                    // wrong type given
                    solver.stop(
                        CircuitError.SCRIPT_ENGINE,
                        this@ScriptIcModel,
                        "Wrong sensor type: $sensorType"
                    )
                    false
                }
            }
            return false
        }

        @Throws(IOException::class)
        override fun getSensorData(sensorType: String): String {
            if (display != null) {
                return try {
                    // The components are joined with the default ", " separator into one string.
                    display.createEdit(ComponentKind.valueOf(sensorType)).components.joinToString()
                } catch (iae: IllegalArgumentException) {
                    // wrong type given
                    solver.stop(
                        CircuitError.SCRIPT_ENGINE,
                        this@ScriptIcModel,
                        "Wrong sensor type: $sensorType"
                    )
                    ""
                }
            }
            return ""
        }
    }

    final override fun applyAttribute(attribute: LabelAttribute) {
        // A ScriptComponent attribute replaces the source before super applies the attribute.
        when (attribute) {
            is ScriptComponent -> scriptSource =
                attribute.text
        }
        super.applyAttribute(attribute)
    }

    final override fun copy(): ComponentModel {
        // Requires super.copy to return a ScriptIcModel; the source is set on the copy here.
        val model = super.copy() as ScriptIcModel
        model.scriptSource = scriptSource
        return model
    }

    final override fun getComponentClass(): Class<ScriptIcModel> {
        return ScriptIcModel::class.java
    }
}
