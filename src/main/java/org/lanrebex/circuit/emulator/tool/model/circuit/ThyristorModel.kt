/*
 * Models a thyristor with three terminals (indices 0, 1, 2) and one internal node at index 3. init
 * stamps a fixed gate resistor between 2 and 1 and registers a diode latch between 3 and 1. Each
 * prepare restamps that latch and a switching resistor between 0 and 3, whose value is chosen from
 * the terminal currents of the previous updateState. prepare also flags non-convergence when the
 * 0–1 or 0–2 voltage moved by more than 0.01 V since the last call. setSolver must run before init
 * or prepare, because the latch takes its engine from it.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.GateResistance
import attribute.LabelAttribute
import attribute.OffCurrent
import attribute.OnCurrentAttribute
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.element.CircuitNode
import solver.element.DiodeElement
import solver.element.LedDefaults
import solver.engine.SimulationEngine
import geometry.Point2
import kotlin.math.abs

class ThyristorModel : BaseCircuitModel {
    @JvmField var lastAnodeCathodeVoltage = 0.0
    @JvmField var lastAnodeGateVoltage = 0.0
    /**
     * Switching resistance chosen in prepare, then reused by updateState to compute the current
     * through terminal 0.
     */
    private var resistance = 0.0
    @JvmField var gateResistance = 0.0
    @JvmField var onCurrent = 0.0
    @JvmField var offCurrent = 0.0

    /**
     * Assigned in the coordinate constructor; it must be set before setSolver, init or prepare use
     * it.
     */
    lateinit var latch: DiodeElement

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        gateResistance = 50.0
        onCurrent = 0.01
        offCurrent = 0.0082
        latch = LedDefaults.DEFAULT.createDiodeModel()
    }

    constructor(json: ModelJson) : super(json)

    /**
     * The single internal node becomes node index 3, the latch's anode side.
     */
    override fun getInternalNodeCount(): Int = 1

    override fun setSolver(engine: SimulationEngine) {
        solver = engine
        latch.engine = engine
    }

    override fun getVoltageAt(position: Point2): Double {
        // Matches the position against terminals 0 and 1; any other position falls through to
        // terminal 2.
        val term = if (position == terminals[0].position) {
            terminals[0]
        } else if (position == terminals[1].position) {
            terminals[1]
        } else {
            terminals[2]
        }

        return term.current * -1
    }

    override fun updateState() {
        // The current fields: gate current through gateResistance, anode current
        // through the switching resistance, and the third fills in the remainder so the three sum
        // to zero.
        terminals[2].current = (getVoltage2(2) - getVoltage2(1)) / gateResistance
        terminals[0].current =
            (getVoltage2(0) - getVoltage2(3)) / resistance
        terminals[1].current =
            -terminals[2].current - terminals[0].current
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "last_anode_cathode_voltage" to lastAnodeCathodeVoltage.toString(),
            "last_anode_gate_voltage" to lastAnodeGateVoltage.toString(),
            "on_current" to onCurrent.toString(),
            "off_current" to offCurrent.toString(),
            "gate_resistance" to gateResistance.toString(),
        )

    override val componentType: ComponentType
        get() = ComponentType.THYRISTOR

    override fun layoutTerminals(x: Int, y: Int) {
        terminals = arrayOf(
            CircuitNode(
                x,
                y - 64
            ),
            CircuitNode(
                x,
                y + 64
            ),
            CircuitNode(
                x + 64,
                y + 64
            ),
            CircuitNode(
                x - 32,
                y,
                false,
                true
            ),
        )
    }

    override fun prepare() {
        // Difference between nodes 0 and 1; it is stored below as lastAnodeCathodeVoltage for the
        // next comparison.
        val cathodeNodeVoltage = getVoltage2(0) - getVoltage2(1)
        val cathodeGateVoltage = getVoltage2(0) - getVoltage2(2)

        // A large change since the last step means the solution has not settled yet
        if (abs(cathodeNodeVoltage - lastAnodeCathodeVoltage) > 0.01 ||
            abs(cathodeGateVoltage - lastAnodeGateVoltage) > 0.01
        ) {
            solver.markNotConverged()
        }

        lastAnodeCathodeVoltage = cathodeNodeVoltage
        lastAnodeGateVoltage = cathodeGateVoltage

        // The latch is stamped with the present voltage from node 3 to node 1 each iteration.
        this.latch.stamp(
            getVoltage2(3) - getVoltage2(1),
            getNode(3),
            getNode(1)
        )

        // Reference value that the weighted current sum below is compared against.
        val r1 = 1.0

        // Switching resistance between the anode and the latch node, chosen from the terminal currents.
        val gpThreshold = (r1 / onCurrent)
        val gThresholdDiff = ((r1 / offCurrent) - gpThreshold)
        // With the defaults, gpThreshold is 100 and gThresholdDiff is about 21.95. For currents of
        // 0.05 A into 0 and -0.05 A at 1, gp is about 6.1, which exceeds 1 and selects 0.0105 Ω.
        // With all currents at zero, gp is 0 and the resistor is 1e6 Ω.
        val gp = (-gpThreshold * terminals[1].current) +
                (gThresholdDiff * terminals[0].current);
        resistance = if (gp > r1) 0.0105 else 1e6

        solver.stampResistor(resistance, getNode(0), getNode(3))

    }

    override fun copy(): ComponentModel {
        val model = super.copy() as ThyristorModel
        model.gateResistance = gateResistance
        model.onCurrent = onCurrent
        model.offCurrent = offCurrent
        return model
    }

    override val terminalCount: Int
        get() = 3

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
        solver.markNodeDirty(getNode(2))
        solver.markNodeDirty(getNode(3))
        // The gate resistor is stamped only here, since its value does not change from step to
        // step.
        solver.stampResistor(
            gateResistance,
            getNode(2),
            getNode(1)
        )

        // The latch is told its node pair once; later prepare calls only restamp it.
        this.latch.notifyNodes(getNode(3), getNode(1))
    }

    override fun getPower(): Double {
        // Sums, for terminals 0 and 1, each terminal's voltage relative to node 2 times its
        // current.
        return ((getVoltage2(0) - getVoltage2(
            2
        )) * terminals[0].current) + ((getVoltage2(
            1
        ) - getVoltage2(
            2
        )) * terminals[1].current)
    }

    override fun reset() {
        super.reset()
        // Zeroing the stored voltages makes the first prepare after a reset compare against 0 V.
        latch.lastVoltage = 0.0
        lastAnodeCathodeVoltage = 0.0
        lastAnodeGateVoltage = 0.0
    }

    override fun getAttributes(): List<LabelAttribute> {
        val attributes = super.getAttributes()
        val gate = GateResistance()
        gate.value = gateResistance
        val on = OnCurrentAttribute()
        on.value = onCurrent
        val off = OffCurrent()
        off.value = offCurrent
        val list = attributes as ArrayList<LabelAttribute>
        list.add(gate)
        list.add(on)
        list.add(off)
        return attributes
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        // Each attribute updates at most one parameter and is always forwarded to the superclass.
        if (attribute is GateResistance) this.gateResistance = attribute.value
        else if (attribute is OnCurrentAttribute) this.onCurrent = attribute.value
        else if (attribute is OffCurrent) this.offCurrent = attribute.value
        super.applyAttribute(attribute)
    }

    override fun isBulb(): Boolean = true
}
