/*
 * Models a diac as two mirrored branches between terminals 0 and 1. One branch is a switched
 * resistor to internal node 2 and then a diode from node 2 into terminal 1. The other is a diode
 * from terminal 1 into internal node 3 and then a switched resistor back to terminal 0. Both
 * resistors take rOn or rOff according to conducting, which postStep flips with hysteresis.
 * prepare restamps the resistors and relinearizes both diodes from the present node voltages each
 * step, and updateState reports the summed resistor current.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.CutoffCurrent
import attribute.LabelAttribute
import attribute.OffResistance
import attribute.SwitchOnResistance
import attribute.ThresholdPositive
import solver.element.CircuitNode
import solver.element.DiodeElement
import solver.element.LedDefaults
import solver.engine.SimulationEngine
import kotlin.math.abs
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class DiacModel : BaseCircuitModel {
    /**
     * This flag selects rOn or rOff in both prepare and updateState.
     */
    @JvmField
    var conducting = false
    @JvmField
    var rOn = 0.0
    @JvmField
    var rOff = 0.0
    @JvmField
    var breakdownVoltage = 0.0
    @JvmField
    var cutoffCurrent = 0.0
    lateinit var forwardDiode: DiodeElement
    lateinit var reverseDiode: DiodeElement

    override val terminalCount: Int
        get() = 2

    override fun getInternalNodeCount(): Int = 2

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        forwardDiode.engine = solver
        reverseDiode.engine = solver
    }

    override fun updateState() {
        val res = if (conducting) rOn else rOff
        // Each branch current is taken from node 0 toward its internal node, and their sum is the
        // total device current.
        val it = (getVoltage2(0) - getVoltage2(2)) / res
        val ib = (getVoltage2(0) - getVoltage2(3)) / res
        setAllCurrents((it + ib))
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "r_on" to rOn.toString(),
            "r_off" to rOff.toString(),
            "breakdown_voltage" to breakdownVoltage.toString(),
            "cutoff_current" to cutoffCurrent.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.DIAC

    override fun layoutTerminals(x: Int, y: Int) {
        terminals = arrayOf(
            CircuitNode(x, y + 64), CircuitNode(x, y - 64),
            CircuitNode(x - 32, y, false, true), CircuitNode(x + 32, y, false, true)
        )
    }

    override fun prepare() {
        val res = if (conducting) rOn else rOff
        // Both resistors are restamped every step because conducting may have changed in the
        // previous postStep.
        solver.stampResistor(res, getNode(0), getNode(2))
        solver.stampResistor(res, getNode(0), getNode(3))
        // Each diode is stamped with its present voltage, from node 2 to node 1 for the forward
        // diode and from node 1 to node 3 for the reverse diode.
        forwardDiode.stamp(getVoltage2(2) - getVoltage2(1), getNode(2), getNode(1))
        reverseDiode.stamp(getVoltage2(1) - getVoltage2(3), getNode(1), getNode(3))
    }

    override fun copy(): DiacModel {
        val d = super.copy() as DiacModel
        d.breakdownVoltage = breakdownVoltage
        d.cutoffCurrent = cutoffCurrent
        d.rOn = rOn
        d.rOff = rOff
        return d
    }

    override fun postStep() {
        // The off test runs before the on test, so when both hold the device ends up conducting.
        // With defaults, a 35 V reading at 5 mA turns it on, and 5 V at 5 mA turns it off.
        if (abs(value) < cutoffCurrent) {
            conducting = false
        }
        if (abs((getElectricValue())) > breakdownVoltage) {
            conducting = true
        }
    }

    override fun init() {
        // Only node registration happens here; the resistors and diodes are stamped in prepare.
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
        forwardDiode.notifyNodes(getNode(2), getNode(1))
        reverseDiode.notifyNodes(getNode(1), getNode(3))
    }

    override fun reset() {
        super.reset()
        // The diode linearization then restarts from 0 V.
        forwardDiode.lastVoltage = 0.0
        reverseDiode.lastVoltage = 0.0
    }

    @Suppress("SameReturnValue")
    override fun isBulb(): Boolean = true

    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is ThresholdPositive -> {
                breakdownVoltage = attribute.value
            }
            is CutoffCurrent -> {
                cutoffCurrent = attribute.value
            }
            is SwitchOnResistance -> {
                rOn = attribute.value
            }
            is OffResistance -> {
                rOff = attribute.value
            }
        }

        super.applyAttribute(attribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
        val terminals = super.getAttributes()

        val threshold = ThresholdPositive("V").also { it.value = breakdownVoltage }
        val cutoff = CutoffCurrent("A").also { it.value = cutoffCurrent }
        val rOn = SwitchOnResistance().also { it.value = this.rOn }
        val rOff = OffResistance().also { it.value = this.rOff }

        (terminals as ArrayList<LabelAttribute>).add(threshold)
        terminals.add(cutoff)
        terminals.add(rOn)
        terminals.add(rOff)

        return terminals
    }

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        // The defaults are 500 Ω on, 100 MΩ off, 30 V breakdown and 10 mA cutoff. Both diodes come
        // from the same LED defaults, so the two branches match.
        rOn = 500.0
        rOff = 1e8

        breakdownVoltage = 30.0
        cutoffCurrent = 0.01

        val ledDefaults = LedDefaults.DEFAULT
        forwardDiode = ledDefaults.createDiodeModel()
        reverseDiode = ledDefaults.createDiodeModel()
    }

    constructor(json: ModelJson) : super(json)
}
