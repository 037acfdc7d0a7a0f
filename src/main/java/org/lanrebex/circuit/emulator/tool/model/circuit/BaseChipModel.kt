/*
 * Base for digital chip models whose terminals act as logic pins. An input pin reads as high above
 * 2.5 V, and each output pin is driven by a solver voltage source identified by the pin's rank.
 * prepare runs in a fixed order: it samples the inputs, lets a subclass compute outputs in
 * prepare2, then sets each output source to 5 V or 0 V. init stamps those sources once against
 * node 0, using the ranks that setTerminalDirection assigns.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import scope.Attribute
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import geometry.Point2

abstract class BaseChipModel : BaseCircuitModel {
    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)
    constructor(json: ModelJson) : super(json)

    override fun getTerminal(i: Int): Terminal {
        // Every entry in terminals must be a Terminal, or the cast fails.
        return terminals[i] as Terminal
    }

    open fun prepare2() {}
    override fun prepare() {
        for (i in 0 until terminalCount) {
            val terminal = getTerminal(i)
            if (!terminal.output) terminal.high = terminals[i].voltage > 2.5
        }
        // Subclass hook: it sees the fresh input levels and sets the output high flags before the
        // loop below applies them.
        prepare2()
        for (i in 0 until terminalCount) {
            val terminal = getTerminal(i)
            if (terminal.output) {
                getNode(i)
                solver.updateVoltageSource(terminal.rank, if (terminal.high) 5.0 else 0.0)
            }
        }
    }

    override fun init() {
        for (i in 0 until terminalCount) {
            val terminal = getTerminal(i)
            if (terminal.output) {
                solver.stampVariableVoltageSource(0, getNode(i), terminal.rank)
            }
        }
    }

    final override fun getOperands(): List<Attribute> {
        return ArrayList()
    }

    override fun canConnect(i: Int, j: Int): Boolean {
        return false
    }

    // assigns fm to the i-th terminal flagged as fm input
    override fun setTerminalDirection(i: Int, fm: Int) {
        var remaining = i
        // Only output terminals are counted. With outputs at terminals 2 and 5, i = 1 sets the
        // rank of terminal 5; an i beyond the output count changes nothing.
        for (index in 0 until terminalCount) {
            val terminal = getTerminal(index)
            if (terminal.output) {
                if (remaining == 0) {
                    terminal.rank = fm
                    return
                }
                remaining--
            }
        }
    }

    override fun setAllCurrents(i: Int, value: Double) {
        for (index in 0 until terminalCount) {
            val terminal = getTerminal(index)
            if (terminal.output) {
                // Every output that shares rank i receives the value.
                if (terminal.rank == i) {
                    terminal.current = value
                }
            }
        }
    }

    override fun getVoltageAt(position: Point2?): Double {
        for (i in 0 until terminalCount) {
            val terminal = getTerminal(i)
            if (terminal.position == position) return terminal.current
        }
        return 0.0
    }


    override fun isFmInput(i: Int): Boolean {
        return getTerminal(i).output
    }


    override fun reset() {
        for (i in 0 until terminalCount) {
            val terminal = getTerminal(i)
            terminal.high = false
            terminal.current = 0.0
            terminal.voltage = 0.0
        }
    }

}
