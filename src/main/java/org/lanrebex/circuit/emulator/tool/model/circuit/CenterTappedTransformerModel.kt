/*
 * Models a five-terminal transformer: a primary winding between terminals 0 and 1, and a secondary
 * split at terminal 3 into an upper winding (2–3) and a lower winding (3–4). init builds a 3x3
 * coupling matrix from inductance, ratio and coupling coefficient, scales it by the solver time
 * step, and stamps it as conductances and voltage-controlled current sources. Each step, prepare
 * stamps the per-winding history currents. postStep then advances those currents from the terminal
 * currents plus the matrix times the winding voltages. init has to fill inductanceMatrix before
 * updateState or postStep read it, and reset clears the history.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.CoefficientComponent
import attribute.Inductor
import attribute.LabelAttribute
import attribute.RatioComponent

import solver.element.CircuitNode

import kotlin.math.sqrt

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

import geometry.Point2

import app.resource.ComponentModel

class CenterTappedTransformerModel : BaseCircuitModel {
	@JvmField
	var inductance: Double = 0.0
	@JvmField
	var ratio: Double = 0.0
	@JvmField
	var couplingCoefficient: Double = 0.0
	/**
	 * Row-major 3x3 matrix indexed i*3+j; row and column 0 are the primary, 1 the upper secondary
	 * (2–3) and 2 the lower secondary (3–4).
	 */
	lateinit var inductanceMatrix: DoubleArray
	/**
	 * History current per winding, stamped by prepare, rewritten by postStep and zeroed by reset.
	 */
	lateinit var windingCurrents: DoubleArray
	lateinit var windingVoltages: DoubleArray
	
	constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
		inductance = 4.0
		ratio = 1.0
		couplingCoefficient = 0.999
		inductanceMatrix = DoubleArray(9)
		windingCurrents = DoubleArray(3)
		windingVoltages = DoubleArray(3)
	}
	constructor(json: ModelJson) : super(json)
	
	/**
	 * Matches the position against each terminal in turn; terminals 0 and 1 both report terminal
	 * 0's current with opposite signs, and any unmatched position falls through to terminal 4.
	 */
	override fun getVoltageAt(position: Point2): Double = when (position) {
		terminals[0].position -> -terminals[0].current
		terminals[1].position -> terminals[0].current
		terminals[2].position -> -terminals[2].current
		terminals[3].position -> terminals[3].current
		else -> terminals[4].current
	}
	
	override fun updateState() {
		val totalPrimary = terminals[0].voltage - terminals[1].voltage
		windingVoltages[0] = totalPrimary
		
		val loop12 = terminals[2].voltage - terminals[3].voltage
		val loop23 = terminals[3].voltage - terminals[4].voltage
		windingVoltages[1] = loop12
		windingVoltages[2] = loop23
		
		// Terminals 0, 2 and 4 stand for windings 0, 1 and 2; each gets its history current plus
		// row i of the matrix dotted with the three winding voltages.
		for (i in 0..2) {
			val terminal = when (i) {
				0 -> terminals[0]
				1 -> terminals[2]
				else -> terminals[4]
			}
			terminal.current = windingCurrents[i]
			for (j in 0..2) {
				terminal.current += inductanceMatrix[(i * 3) + j] * windingVoltages[j]
			}
		}
		
		// The centre tap carries the difference of the two secondary currents, e.g. 2.0 on
		// terminal 2 and 0.5 on terminal 4 gives 1.5.
		terminals[3].current = terminals[2].current - terminals[4].current
	}
	
	override val properties: Map<String, String> get() = mapOf(
		"inductance" to inductance.toString(),
		"ratio" to ratio.toString(),
		"coupling_coefficient" to couplingCoefficient.toString()
	)
	
	override val componentType: ComponentType get() = ComponentType.CENTER_TAPPED_TRANSFORMER
	
	/**
	 * Primary sits 64 units left of the origin and the secondary 64 units right, with the tap (3)
	 * level with the origin.
	 */
	override fun layoutTerminals(x: Int, y: Int) {
		terminals[0] = CircuitNode(x - 64, y + 64)
		terminals[1] = CircuitNode(x - 64, y - 64)
		terminals[2] = CircuitNode(x + 64, y + 64)
		terminals[3] = CircuitNode(x + 64, y)
		terminals[4] = CircuitNode(x + 64, y - 64)
	}
	
	/**
	 * Each winding's history current is stamped across its own node pair; the two secondary
	 * sources share node 3.
	 */
	override fun prepare() {
		solver.stampCurrentSource(windingCurrents[0], getNode(0), getNode(1))
		solver.stampCurrentSource(windingCurrents[1], getNode(2), getNode(3))
		solver.stampCurrentSource(windingCurrents[2], getNode(3), getNode(4))
	}
	
	override fun copy(): ComponentModel = (super.copy() as CenterTappedTransformerModel).also {
		it.inductance = inductance
		it.ratio = ratio
		it.couplingCoefficient = couplingCoefficient
	}
	
	/**
	 * Same recurrence as updateState, but the result is kept in windingCurrents, which prepare
	 * stamps on the next step.
	 */
	override fun postStep() {
		val primary = terminals[0].voltage - terminals[1].voltage
		windingVoltages[0] = primary
		
		val loop12 = terminals[2].voltage - terminals[3].voltage
		val loop23 = terminals[3].voltage - terminals[4].voltage
		windingVoltages[1] = loop12
		windingVoltages[2] = loop23
		
		for (i in 0..2) {
			val I = when (i) {
				0 -> terminals[0].current
				1 -> terminals[2].current
				2 -> terminals[4].current
				else -> 0.0
			}
			windingCurrents[i] = I
			for (j in 0..2) {
				windingCurrents[i] += inductanceMatrix[(i * 3) + j] * windingVoltages[j]
			}
		}
	}
	
	override val terminalCount: Int get() = 5
	
	/**
	 * Worked defaults (inductance 4, ratio 1, coefficient 0.999): normalizingFactor 1, notM 1.998,
	 * coupledFactor 0.999, totalM 1.999, L1 3.992004, L2 0.007996, L3 0.001, so entry 4 is 7.996
	 * and entry 5 is -3.996.
	 */
	override fun init() {
		val normalizingFactor = inductance * ratio * ratio / 4
		val notM = couplingCoefficient * sqrt(inductance * normalizingFactor)
		val coupledFactor = couplingCoefficient * normalizingFactor
		val totalM = normalizingFactor + coupledFactor
		
		val L1 = notM * notM
		val L2 = (inductance * normalizingFactor) - L1
		val L3 = normalizingFactor - coupledFactor
		
		inductanceMatrix[0] = totalM
		inductanceMatrix[1] = -notM
		inductanceMatrix[2] = -notM
		inductanceMatrix[3] = -notM
		inductanceMatrix[4] = L2 / L3
		inductanceMatrix[5] = (L1 - coupledFactor * inductance) / L3
		inductanceMatrix[6] = -notM
		// Entries 7 and 8 mirror 5 and 4, so the two secondary halves get the same self and mutual
		// terms.
		inductanceMatrix[7] = inductanceMatrix[5]
		inductanceMatrix[8] = inductanceMatrix[4]
		
		val scaler = 2
		// With the defaults this is 4*1.999 - 2*3.992004 = 0.011992; a value near zero makes the
		// scaled entries very large.
		val determinant = (inductance * inductanceMatrix[0]) - scaler * notM * notM
		
		// Scale the matrix by the simulation time step
		for (j in inductanceMatrix.indices) {
			inductanceMatrix[j] = ((solver.timeStep / scaler) / determinant) * inductanceMatrix[j]
		}
		
		// Diagonal entries become conductances across their own winding; each off-diagonal entry
		// becomes a current source driven by another winding's voltage.
		solver.stampConductance(inductanceMatrix[0], getNode(0), getNode(1))
		solver.stampVCCurrentSource(getNode(0), getNode(1), getNode(2), getNode(3), inductanceMatrix[1])
		solver.stampVCCurrentSource(getNode(0), getNode(1), getNode(3), getNode(4), inductanceMatrix[2])
		solver.stampVCCurrentSource(getNode(2), getNode(3), getNode(0), getNode(1), inductanceMatrix[3])
		solver.stampConductance(inductanceMatrix[4], getNode(2), getNode(3))
		solver.stampVCCurrentSource(getNode(2), getNode(3), getNode(3), getNode(4), inductanceMatrix[5])
		solver.stampVCCurrentSource(getNode(3), getNode(4), getNode(0), getNode(1), inductanceMatrix[6])
		solver.stampVCCurrentSource(getNode(3), getNode(4), getNode(2), getNode(3), inductanceMatrix[7])
		solver.stampConductance(inductanceMatrix[8], getNode(3), getNode(4))
		
		// All five nodes are flagged because prepare restamps the history sources on every step.
		for (i in 0 until 5) {
			solver.markRightSideChanging(getNode(i))
		}
	}
	
	/**
	 * Pairs inside a winding and across the whole secondary (2–4) may connect; any
	 * primary-to-secondary pair may not.
	 */
	override fun canConnect(nodeID1: Int, nodeID2: Int): Boolean = matchesPair(nodeID1, nodeID2, 0, 1) || matchesPair(nodeID1, nodeID2, 2, 3) || matchesPair(nodeID1, nodeID2, 3, 4) || matchesPair(nodeID1, nodeID2, 2, 4)
	
	/**
	 * The matrix is computed only in init, so a changed value reaches it on the next init call.
	 */
	override fun applyAttribute(attribute: LabelAttribute) {
		when (attribute) {
			is Inductor -> inductance = attribute.value
			is RatioComponent -> ratio = attribute.value
			is CoefficientComponent -> couplingCoefficient = attribute.value
		}
		super.applyAttribute(attribute)
	}
	
	/**
	 * The cast requires the base list to be an ArrayList, otherwise it throws ClassCastException;
	 * the three values are appended after the base attributes.
	 */
	override fun getAttributes(): List<LabelAttribute> = (super.getAttributes() as ArrayList<LabelAttribute>).apply {
		add(Inductor().apply { value = inductance })
		add(RatioComponent().apply { value = ratio })
		add(CoefficientComponent().apply { value = couplingCoefficient })
	}
	
	override fun reset() {
		super.reset()
		setAllCurrents(0.0)
		for (i in windingCurrents.indices) {
			windingCurrents[i] = 0.0
		}
	}
}
