package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx

import logic.LogicBehavior

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseChipModel
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal

// a logic chip model whose behavior comes from the LogicBehavior returned by createSolver
abstract class BaseDigitalIcModel : BaseChipModel {

    /**
     * createSolver runs during this class's construction, before any subclass property
     * initializers, so an override must not read subclass state.
     */
    private val solver2 = createSolver()

    // number of active terminals
    private var activeTerminalCount = 0

    // number of output
    final override val outputCount: Int
        get() = activeTerminalCount

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        // Every terminal must be a Terminal or the cast throws. This count is redone only in
        // prepare2, when the logic behavior reports a change.
        activeTerminalCount = terminals.map { it as Terminal }.count { it.output }
    }

    constructor(json: ModelJson) : super(json) {
        activeTerminalCount = terminals.map { it as Terminal }.count { it.output }
    }

    // updates the logic behavior and, when it reports a change, recounts the active terminals
    final override fun prepare2() {
        // clear the change flag
        solver2.changed = false
        // feed the chip terminals to the logic behavior
        solver2.update(terminals.map { it as Terminal }.toTypedArray())
        // if anything changed, recount the active terminals
        if (solver2.changed) {
            var count = 0
            for (i in 0 until terminalCount) {
                if (getPin(i).output) count++
            }
            // outputCount reads this, so it follows the new set of driving pins at once.
            activeTerminalCount = count
            // notify the solver
            solver.requestAnalyze()
        }
    }

    /**
     * Inputs are sampled before the logic update and outputs driven after it, so outputs reflect
     * this step's inputs. For example, with lowVoltage 0 and threshold 2.5, a reading of 3.0 gives
     * high.
     */
    final override fun prepare() {
        for (i in 0 until terminalCount) {
            val terminal = getPin(i)
            // an inactive pin reads its logic level from the terminal voltage
            if (!terminal.output)
                terminal.high =
                    terminals[i].voltage - solver2.lowVoltage >
                            solver2.inputThreshold()
        }

        prepare2()

        // drive every active pin with the voltage of its logic level
        for (i in 0 until terminalCount) {
            val terminal = getPin(i)
            // With lowVoltage 0 and swing 5, a high pin gives 5.0 and a low pin gives 0.0; only
            // active pins use it.
            val voltage =
                solver2.lowVoltage + if (terminal.high) solver2.outputSwing() else 0.0
            if (terminal.output) {
                // node lookup; the voltage is set through the terminal's own index
                getNode(i)
                solver.updateVoltageSource(terminal.rank, voltage)
            }
        }
    }

    final override fun reset() {
        super.reset()
        solver2.reset()
    }

    final override fun getComponentClass(): Class<BaseDigitalIcModel> {
        return BaseDigitalIcModel::class.java
    }

    // create a solver for specific chip
    abstract fun createSolver(): LogicBehavior

    /**
     * Fixed at 14 pins, so the loops index 0 to 13.
     */
    override val terminalCount: Int
        get() = 14
}
