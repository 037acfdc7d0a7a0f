/*
 * Models a triac as two antiparallel diodes between terminal 0 and the main node, a switched
 * resistor from main to center, and a fixed resistor from gate to center. init stamps the gate
 * resistor and links the diode nodes once. prepare restamps the diodes and the main resistor on
 * every solver pass, using the resistance chosen by the previous postStep. updateState turns node
 * voltages into terminal currents, and postStep reads those currents to latch or drop conduction,
 * so the switching state lags the solved voltages by one step. Parameters round-trip through the
 * properties map, the JSON constructor and label attributes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.GateResistance
import attribute.LabelAttribute
import attribute.OffCurrent
import attribute.OnCurrentAttribute
import app.resource.ComponentModel
import solver.element.CircuitNode
import solver.element.DiodeElement
import solver.element.LedDefaults
import geometry.Point2
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.engine.SimulationEngine
import kotlin.math.abs

/**
 * Triac: main terminals 0-3, gate 2.
 * Approximated as: low-resistance shunt when gate-triggered.
 */
class TriacModel : BaseCircuitModel {
    /**
     * Off (1e6 ohm) until postStep finds the gate current that turns it on.
     */
    private var resistance: Double = 1e6
    /**
     * Latched state: set when gate current exceeds onCurrent, cleared when main current falls
     * below offCurrent, and left unchanged between the two thresholds.
     */
    private var conducting = false
    private val centerIndex = 1
    /** The second main terminal, against which the info text measures Vd. */
    @JvmField
    val secondTerminal = centerIndex
    private val gateIndex = 2
    private val mainIndex = 3
    private var gateResistance: Double = 100.0
    /**
     * The gate current must exceed this to latch conduction; it is checked against
     * terminals[2].current in postStep.
     */
    private var onCurrent: Double = 0.010
    /**
     * Conduction drops once the magnitude of terminals[1].current falls below this value.
     */
    private var offCurrent: Double = 0.005
    /**
     * Both diodes are built from the same LED defaults and stamped in opposite directions, so the
     * path between terminal 0 and the main node conducts in either polarity.
     */
    private val diodeForward: DiodeElement
    private val diodeReverse: DiodeElement

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        val defaults = LedDefaults.DEFAULT
        diodeForward = defaults.createDiodeModel()
        diodeReverse = defaults.createDiodeModel()
    }

    constructor(json: ModelJson) : super(json) {
        val defaults = LedDefaults.DEFAULT
        diodeForward = defaults.createDiodeModel()
        diodeReverse = defaults.createDiodeModel()
        // These keys match the ones written by properties, so saved parameters reload as they
        // were.
        gateResistance = json.additionalData.getValue("gate_resistance").toDouble()
        onCurrent = json.additionalData.getValue("on_current").toDouble()
        offCurrent = json.additionalData.getValue("off_current").toDouble()
    }

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        // Both diodes need the engine before init or prepare, because they notify nodes and stamp
        // through it.
        diodeForward.engine = solver
        diodeReverse.engine = solver
    }

    override fun getInternalNodeCount(): Int = 1

    /**
     * Returns the negated current of the terminal at the point; any point that is not terminal 0
     * or 1 falls through to terminal 2.
     */
    override fun getVoltageAt(point: Point2): Double {
        val vt = when (point) {
            terminals[0].position -> terminals[0]
            terminals[1].position -> terminals[1]
            else -> terminals[2]
        }
        return -vt.current
    }

    override fun updateState() {
        val mainVoltage = getVoltage2(mainIndex)
        // Terminal current fields: main current is the main-to-center drop over
        // the current resistance.
        terminals[0].current = (mainVoltage - getVoltage2(centerIndex)) / resistance
        // Gate current flows through the fixed gateResistance, and terminal 1 takes the negated
        // sum so the three currents add to zero. Example: while off (1e6 ohm), 1 V from main to
        // center gives 1e-6 A on terminal 0.
        terminals[2].current = -(getVoltage2(centerIndex) - getVoltage2(gateIndex)) / gateResistance
        terminals[1].current = -terminals[0].current - terminals[2].current
    }

    override val properties: Map<String, String> get() {
        return mutableMapOf(
            "gate_resistance" to gateResistance.toString(),
            "on_current" to onCurrent.toString(),
            "off_current" to offCurrent.toString(),
        )
    }

    override val componentType get() = ComponentType.TRIAC

    override fun layoutTerminals(x: Int, y: Int) {
        terminals = arrayOf(
            CircuitNode(x, y - 64),
            CircuitNode(x, y + 64),
            CircuitNode(x + 64, y + 64),
            CircuitNode(x - 32, y, false, true),
        )
    }

    override fun prepare() {
        val v = getVoltage2(0)
        // Each diode is stamped with its own forward voltage, so one is forward-biased while the
        // other is reversed.
        diodeForward.stamp(v - getVoltage2(mainIndex), getNode(0), getNode(mainIndex))
        diodeReverse.stamp(getVoltage2(mainIndex) - v, getNode(mainIndex), getNode(0))
        // Uses the resistance set by the last postStep, so a latch decision reaches the matrix
        // only on the next pass.
        solver.stampResistor(resistance, getNode(mainIndex), getNode(centerIndex))
    }

    override fun copy(): ComponentModel {
        val copy = super.copy() as TriacModel
        copy.gateResistance = gateResistance
        copy.onCurrent = onCurrent
        copy.offCurrent = offCurrent
        return copy
    }

    override fun postStep() {
        // The off test runs before the on test, so a gate current above onCurrent wins even when
        // the main current is below offCurrent. Example: terminal 1 at 0.002 A with the gate at
        // 0.02 A stays conducting, while terminal 1 at 0.007 A with the gate at 0.001 A keeps its
        // previous state.
        if (abs(terminals[1].current) < offCurrent) conducting = false
        if (abs(terminals[2].current) > onCurrent) conducting = true
        resistance = if (conducting) 0.01 else 1e6
    }

    override val terminalCount: Int get() = 3

    override fun init() {
        solver.markNodeDirty(getNode(centerIndex))
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(gateIndex))
        solver.markNodeDirty(getNode(mainIndex))
        // The gate resistor is constant, so it is stamped once here rather than in prepare; a
        // changed gateResistance reaches the matrix only on the next init.
        solver.stampResistor(gateResistance, getNode(gateIndex), getNode(centerIndex))
        diodeForward.notifyNodes(getNode(0), getNode(mainIndex))
        diodeReverse.notifyNodes(getNode(mainIndex), getNode(0))
    }

    override fun getPower(): Double {
        val mainCurrent = (getVoltage2(mainIndex) - getVoltage2(centerIndex)) * terminals[0].current
        val gateCurrent = (getVoltage2(gateIndex) - getVoltage2(centerIndex)) * terminals[2].current
        return mainCurrent + gateCurrent
    }

    override fun reset() {
        super.reset()
        // Clears the diodes' remembered voltage so their next stamp starts from 0 V; conducting
        // and resistance are not touched here.
        diodeForward.lastVoltage = 0.0
        diodeReverse.lastVoltage = 0.0
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is GateResistance -> gateResistance = attribute.value
            is OnCurrentAttribute -> onCurrent = attribute.value
            is OffCurrent -> offCurrent = attribute.value
        }
        super.applyAttribute(attribute)
    }

    override fun isBulb() = true

    override fun getAttributes(): List<LabelAttribute> {
        val list = super.getAttributes()
        // Relies on the base class returning an ArrayList, since the cast throws otherwise; the
        // three parameters are appended to that same list, which is then returned.
        val attributes = list as ArrayList<LabelAttribute>
        attributes.add(GateResistance().apply { value = gateResistance })
        attributes.add(OnCurrentAttribute().apply { value = onCurrent })
        attributes.add(OffCurrent().apply { value = offCurrent })
        return list
    }
}
