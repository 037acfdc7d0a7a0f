/*
 * Simulates a DC motor as a back-EMF voltage source, a winding resistor and an inductor chained in
 * series between terminals 0 and 1, coupled to a mechanical speed state. The rated voltage,
 * free-running speed and current, and stall current are turned into electrical and mechanical
 * constants by computeInitialState, which both constructors and every attribute change rerun. In
 * each step, prepare sets the source to minus emfConstant times angularVelocity and feeds in the
 * inductor history. updateState then reads the resistor current, and postStep turns that current
 * into torque and advances the speed. Rated values are written by properties under the same keys
 * the JSON constructor reads.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.Inductor
import attribute.Inertia
import attribute.LabelAttribute
import attribute.MotorFreeRunningCurrent
import attribute.MotorFreeRunningRpm
import attribute.MotorStallCurrent
import attribute.NominalVoltage
import solver.element.CircuitNode
import solver.element.InductorElement
import solver.engine.SimulationEngine
import kotlin.math.max
import kotlin.math.min
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class DCMotorModel : BaseCircuitModel {
    @JvmField
    var emfConstant = 0.0
    @JvmField
    var resistance = 0.0
    /**
     * Used in postStep as a drag coefficient that multiplies angularVelocity, not as a
     * current-to-torque factor.
     */
    var torqueConstant = 0.0
    /**
     * Free-running speed in rad/s; postStep clamps the speed to twice this.
     */
    var freeSpeed = 0.0
    @JvmField
    var torque = 0.0
    @JvmField
    var angularVelocity = 0.0

    @JvmField
    var nominalVoltage = 6.0
    var freeRunningRpm = 200.0
    var freeRunningCurrent = 0.07
    var stallCurrent = 1.6
    var inertia = 0.0001

    /**
     * Stamped between nodes 1 and 2 and given the same engine in setSolver.
     */
    val inductor = InductorElement()

    override val terminalCount: Int
        get() = 2

    /**
     * Node 3 joins the source to the resistor, and node 2 joins the resistor to the inductor.
     */
    override fun getInternalNodeCount(): Int = 2

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        inductor.engine = solver
    }

    override val outputCount: Int
        get() = 1

    override fun updateState() {
        val vs = getVoltage2(3) - getVoltage2(2)
        // The current through the resistor from node 3 to node 2 is the series motor current; zero
        // resistance would give an infinite value.
        val `is` = vs / resistance
        // The inductor keeps its own current from its voltage so its history term stays
        // consistent.
        inductor.computeCurrent(getVoltage2(1) - getVoltage2(2))
        setAllCurrents(`is`)
    }

    override val properties: Map<String, String>
        get() {
            val map = DCMotorParameterMap()

            map["nominal_voltage"] = nominalVoltage.toString()
            map["free_running_rpm"] = freeRunningRpm.toString()
            map["free_running_current"] = freeRunningCurrent.toString()
            map["stall_current"] = stallCurrent.toString()
            map["inertia"] = inertia.toString()
            map["inductance"] = inductor.inductance.toString()

            return map
        }

    override val componentType: ComponentType
        get() = ComponentType.DC_MOTOR

    override fun layoutTerminals(x: Int, y: Int) {
        terminals = arrayOf(
            CircuitNode(x, y - 64),
            CircuitNode(x, y + 64),
            CircuitNode(x - 10, y, false, true),
            CircuitNode(x + 10, y, false, true)
        )
    }

    // Derives the motor constants from the rated voltage, speed and currents
    fun computeInitialState() {
        // With defaults, 6 / 1.6 = 3.75 Ω, freeSpeed = 200·2π/60 ≈ 20.94 rad/s, and emfConstant =
        // (6 − 3.75·0.07)/20.94 ≈ 0.274 V·s/rad; a zero stallCurrent or rpm makes these infinite
        // or NaN.
        resistance = nominalVoltage / stallCurrent
        freeSpeed = (freeRunningRpm * 2 * Math.PI) / 60.0
        emfConstant = (nominalVoltage - resistance * freeRunningCurrent) / freeSpeed
        // Chosen so that at free speed with free-running current the drag equals the driving
        // torque: 0.274·0.07 ≈ 0.0192 on both sides, so postStep's acceleration is zero there.
        torqueConstant = (emfConstant * freeRunningCurrent) / freeSpeed
    }

    override fun prepare() {
        getNode(0)
        getNode(3)
        // At zero speed the source is 0 V, so the full supply drops across the resistor and draws
        // the stall current, 6 / 3.75 = 1.6 A with defaults.
        solver.updateVoltageSource(terminals[0].rank, (-(emfConstant * angularVelocity)))
        // The history term comes from updateHistory in the previous postStep.
        solver.stampCurrentSource(inductor.historyTerm, getNode(1), getNode(2))
    }

    override fun copy(): DCMotorModel {
        val s = super.copy() as DCMotorModel

        s.nominalVoltage = nominalVoltage
        s.freeRunningRpm = freeRunningRpm
        s.freeRunningCurrent = freeRunningCurrent
        s.stallCurrent = stallCurrent
        s.inertia = inertia

        s.inductor.inductance = this.inductor.inductance

        return s
    }

    override fun postStep() {
        val v = getVoltage2(1) - getVoltage2(2)
        inductor.updateHistory(v)

        // Torque is emfConstant times value, and acceleration is net torque over inertia,
        // integrated with one explicit Euler step of the solver's time step; zero inertia gives an
        // infinite acceleration.
        torque = emfConstant * value
        val epsilon = (torque - torqueConstant * angularVelocity) / inertia
        angularVelocity += epsilon * solver.getTimeStep()

        // Limit the speed to twice the free-running speed in either direction
        var maxV = freeSpeed * 2
        // With 200 RPM the clamp is about ±41.9 rad/s.
        if (angularVelocity < 0 && -angularVelocity > maxV) {
            angularVelocity = -maxV
        } else if (angularVelocity > 0 && angularVelocity > maxV) {
            angularVelocity = maxV
        }
    }

    override fun init() {
        // These stamps are placed once. Later prepare calls only change the source value and the
        // inductor history current, so resistance must already be computed.
        solver.stampResistor(resistance, getNode(2), getNode(3))
        solver.stampVariableVoltageSource(getNode(0), getNode(3), terminals[0].rank)
        inductor.stamp(getNode(1), getNode(2))
    }

    override fun canConnect(n1: Int, n2: Int): Boolean {
        val t0 = min(n1, n2)
        val t1 = max(n1, n2)
        // This is true only for the unordered pairs {0,2}, {2,3} and {1,3}; min and max make
        // argument order irrelevant.
        return t0 == 0 && t1 == 2 || t0 == 2 && t1 == 3 || t0 == 1 && t1 == 3
    }

    override fun reset() {
        // Clearing the inductor state and speed restarts the motor at rest with zero back-EMF.
        super.reset()
        inductor.current = 0.0
        inductor.historyTerm = 0.0
        angularVelocity = 0.0
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is NominalVoltage -> {
                nominalVoltage = attribute.value
            }
            is MotorFreeRunningRpm -> {
                freeRunningRpm = attribute.value
            }
            is MotorFreeRunningCurrent -> {
                freeRunningCurrent = attribute.value
            }
            is MotorStallCurrent -> {
                stallCurrent = attribute.value
            }
            is Inertia -> {
                inertia = attribute.value
            }
            is Inductor -> {
                inductor.inductance = attribute.value
            }
        }

        // The constants are recomputed after any attribute, including inertia and inductance,
        // which do not feed them.
        computeInitialState()
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
        // The cast below requires the base class to return an ArrayList; otherwise it throws
        // ClassCastException.
        val terminals = super.getAttributes()

        val nominalVoltage = NominalVoltage().also { it.value = this.nominalVoltage }
        val runningRpm = MotorFreeRunningRpm("RPM").also { it.value = this.freeRunningRpm }
        val runningCurrent = MotorFreeRunningCurrent("A").also { it.value = this.freeRunningCurrent }
        val stallCurrent = MotorStallCurrent("A").also { it.value = this.stallCurrent }
        val inductor = Inductor().also { it.value = this.inductor.inductance }

        (terminals as ArrayList<LabelAttribute>).add(nominalVoltage)
        terminals.add(runningRpm)
        terminals.add(runningCurrent)
        terminals.add(stallCurrent)
        terminals.add(inductor)

        return terminals
    }

    /**
     * An angle of 0 is replaced by 180, and the default inductance is 1 mH before the constants
     * are derived.
     */
    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, if (angle == 0) 180 else angle, flip) {
        this.inductor.inductance = 0.001
        computeInitialState()
    }

    constructor(json: ModelJson) : super(json) {
        nominalVoltage = json.additionalData.getValue("nominal_voltage").toDouble()
        freeRunningRpm = json.additionalData.getValue("free_running_rpm").toDouble()
        freeRunningCurrent = json.additionalData.getValue("free_running_current").toDouble()
        stallCurrent = json.additionalData.getValue("stall_current").toDouble()
        inertia = json.additionalData.getValue("inertia").toDouble()
        inductor.inductance = json.additionalData.getValue("inductance").toDouble()
        computeInitialState()
    }
}
