/*
 * Models a triode with a three-halves power law, relinearized on every prepare call into a
 * plate-to-cathode conductance, a grid-controlled transconductance and an equivalent current
 * source. Grid and cathode voltages may move at most 0.5 V per call. If any terminal moves more
 * than 0.01 V, the solve is marked unconverged, so the solver repeats until the operating point
 * settles. The last*Voltage fields carry this state from one call to the next. Grid conduction is
 * a resistor from grid to cathode whose value depends on grid bias, and the terminal currents set
 * in prepare feed getValue, getVoltageAt and getPower.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import solver.element.CircuitNode
import geometry.Point2
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Vacuum tube triode.
 * Terminals:
 *   0 = plate
 *   1 = grid
 *   2 = cathode
 */
class TriodeModel : BaseCircuitModel {

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    constructor(json: ModelJson) : super(json) {
        mu = json.additionalData.getValue("mu").toDouble()
        // kg1 is parsed as an integer, matching the Int field that properties writes.
        kg1 = json.additionalData.getValue("kg1").toInt()
    }

    private var lastPlateVoltage: Double = 0.0
    private var lastGridVoltage: Double = 0.0
    private var lastCathodeVoltage: Double = 0.0

    /**
     * Resistance in ohms of the grid-to-cathode path while the grid is driven positive.
     */
    private val capacitance = 6000.0
    private val gridIndex = 1
    private val cathodeIndex = 2
    @JvmField
    val gridNode = gridIndex
    @JvmField
    val cathodeNode = cathodeIndex

    private var mu: Double = 93.0
    private var kg1: Int = 680

    /**
     * Scratch copy of the three terminal voltages after step limiting, reused by every prepare
     * call.
     */
    private val limitedVoltages = DoubleArray(3)

    override fun getVoltageAt(point: Point2): Double =
        when (point) {
            // Cathode current is returned as is, while plate and grid currents are negated.
            terminals[2].position -> terminals[2].current
            else -> -(if (point == terminals[0].position) terminals[0] else terminals[1]).current
        }

    override val properties: Map<String, String> get() {
        return mapOf("mu" to mu.toString(), "kg1" to kg1.toString())
    }

    override val componentType get() = ComponentType.TRIODE

    override fun getElectricValue(): Double = getVoltage2(0) - getVoltage2(cathodeIndex)

    override fun layoutTerminals(x: Int, y: Int) {
        // Writes into the existing terminals array, so that array must already hold at least three
        // entries.
        terminals[0] = CircuitNode(x, y + 64)
        terminals[1] = CircuitNode(x - 64, y)
        terminals[2] = CircuitNode(x - 32, y - 64)
    }

    override fun getValue(): Double = terminals[cathodeIndex].current

    override fun prepare() {
        val src = DoubleArray(3) { getVoltage2(it) }
        limitedVoltages[0] = src[0]
        limitedVoltages[1] = src[1]
        limitedVoltages[2] = src[2]

        // Limit how far grid and cathode voltages may move from the previous step
        if (limitedVoltages[1] > lastGridVoltage + 0.5)
            limitedVoltages[1] = lastGridVoltage + .5
        if (limitedVoltages[1] < lastGridVoltage - .5)
            limitedVoltages[1] = lastGridVoltage - .5
        if (limitedVoltages[2] > lastCathodeVoltage + .5)
            limitedVoltages[2] = lastCathodeVoltage + .5
        if (limitedVoltages[2] < lastCathodeVoltage - .5)
            limitedVoltages[2] = lastCathodeVoltage - .5

        // gridVoltage is grid minus cathode, and cathodeVoltage holds plate minus cathode, both
        // taken from the limited values. Example: a grid last at 2.0 V and now solved at 3.2 V
        // counts as 2.5 V. The plate voltage is never limited.
        val gridVoltage = limitedVoltages[gridIndex] - limitedVoltages[cathodeIndex]
        val cathodeVoltage = limitedVoltages[0] - limitedVoltages[cathodeIndex]

        val newPlateVoltage = limitedVoltages[0]
        if (abs(lastPlateVoltage - newPlateVoltage) > 0.01 ||
            abs(lastGridVoltage - limitedVoltages[1]) > 0.01 ||
            abs(lastCathodeVoltage - limitedVoltages[2]) > 0.01) {
            solver.markNotConverged()
        }
        // Stored even when not converged, so the next call limits and compares against these
        // clamped values.
        lastPlateVoltage = limitedVoltages[0]
        lastGridVoltage = limitedVoltages[1]
        lastCathodeVoltage = limitedVoltages[2]

        // Plate-to-cathode voltage is scaled down by mu before the grid bias is added; a negative
        // sum means cutoff.
        val effectiveVoltage = cathodeVoltage / mu + gridVoltage
        terminals[1].current = 0.0

        // A grid more than 0.01 V above the cathode conducts through 6000 ohms; otherwise the grid
        // is left nearly open at 1e8 ohms with zero recorded grid current.
        if (gridVoltage > .01) {
            solver.stampResistor(capacitance, getNode(gridIndex), getNode(cathodeIndex))
            terminals[1].current = gridVoltage / capacitance
        } else {
            solver.stampResistor(1e8, getNode(gridIndex), getNode(cathodeIndex))
        }

        var gds = 0.0
        val gm: Double
        val ids: Double
        // In cutoff a tiny plate conductance (a 1e8 path from plate to cathode, the slope of ids
        // below) keeps the matrix from going singular.
        if (effectiveVoltage < 0) {
            gm = 0.0
            gds = 1e-8
            ids = cathodeVoltage * 1e-8
        } else {
            // Above cutoff, gm and gds are the derivatives of ids with respect to grid and plate
            // voltage. Example with mu 93, kg1 680, plate 186 V and grid -1 V relative to the
            // cathode: effectiveVoltage is 1, ids is about 1.47 mA, gm about 2.2 mS and gds about
            // 23.7 uS.
            ids = effectiveVoltage.pow(1.5) / kg1
            gm = sqrt(effectiveVoltage) * 1.5 / kg1
            gds = gm / mu
        }
        terminals[0].current = ids
        // The cathode carries both the plate current and any grid current.
        terminals[2].current = terminals[1].current + ids

        // Constant term of the linear model, chosen so the stamped conductances reproduce ids at
        // the present voltages.
        val currentValue = gm * gridVoltage + (cathodeVoltage * gds + -ids)

        // The plate and cathode rows stamp the same terms with opposite signs, because current
        // entering at the plate leaves at the cathode.
        solver.stampMatrix(gds, getNode(0), getNode(0))
        solver.stampMatrix(-gm - gds, getNode(0), getNode(cathodeIndex))
        solver.stampMatrix(gm, getNode(0), getNode(gridIndex))
        solver.stampMatrix(-gds, getNode(cathodeIndex), getNode(0))
        solver.stampMatrix(gm + gds, getNode(cathodeIndex), getNode(cathodeIndex))
        solver.stampMatrix(-gm, getNode(cathodeIndex), getNode(gridIndex))

        solver.stampRightSide(getNode(0), currentValue)
        solver.stampRightSide(getNode(cathodeIndex), -currentValue)
    }

    override fun copy(): ComponentModel {
        val copy = super.copy() as TriodeModel
        copy.mu = mu
        copy.kg1 = kg1
        return copy
    }

    override val terminalCount: Int get() = 3

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(gridIndex))
        solver.markNodeDirty(getNode(cathodeIndex))
    }

    override fun canConnect(n1: Int, n2: Int): Boolean {
        // Returns false for any pair that includes the grid terminal.
        return n1 != gridIndex && n2 != gridIndex
    }

    override fun getPower(): Double {
        val plateCurrent = (getVoltage2(0) - getVoltage2(2)) * terminals[2].current
        val gridCurrent = (getVoltage2(gridIndex) - getVoltage2(cathodeIndex)) * terminals[1].current
        return plateCurrent + gridCurrent
    }

    override fun isBulb() = true
}
