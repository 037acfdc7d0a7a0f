/*
 * Models a two-terminal crystal as an internal network. An inductor runs between internal nodes 3
 * and 2, a parallel capacitor between terminal 0 and node 3, and a motional capacitor between
 * terminal 0 and node 4, with resistors from nodes 2 and 4 back to terminal 1. recalculateValues
 * derives inductance and conductance from frequency, and applyValues copies them into the element
 * objects; the constructors, copy and applyAttribute all call the two in that order. init stamps
 * the fixed parts, prepare stamps the history current sources each step, and postStep updates
 * those histories.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.FrequencyComponent
import attribute.LabelAttribute

import solver.engine.SimulationEngine

import solver.element.CapacitorElement
import solver.element.CircuitNode
import solver.element.InductorElement

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType


import app.resource.ComponentModel

/**
 * Lets recalculateValues declare a local frequency that shadows the property.
 */
@Suppress("NAME_SHADOWING")
class CrystalModel : BaseCircuitModel {
	@JvmField
	var frequency: Double = 5000.0
	val motionalCapacitance: Double = 2.87e-11
	val parallelCapacitance: Double = 1e-13
	val seriesResistance: Double = 20000.0
	@JvmField
	var inductance: Double = 0.0025
	/**
	 * Derived by recalculateValues and passed to stampResistor between nodes 2 and 1 in init.
	 */
	var conductance: Double = 6.4
	val inductorModel = InductorElement()
	val parallelCapacitorModel = CapacitorElement()
	val motionalCapacitorModel = CapacitorElement()
	
	constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
		recalculateValues()
		applyValues()
	}
	
	constructor(json: ModelJson) : super(json) {
		frequency = json.additionalData.getValue("frequency").toDouble()
		recalculateValues()
		applyValues()
	}
	
	override val terminalCount: Int get() = 2

	/**
	 * The three internal nodes occupy terminal slots 2 to 4.
	 */
	override fun getInternalNodeCount(): Int = 3
	
	/**
	 * Only the inductor keeps an engine reference; the capacitors receive the solver as an
	 * argument when stamped.
	 */
	override fun setSolver(engine: SimulationEngine) {
		solver = engine
		inductorModel.engine = engine
	}
	
	/**
	 * Terminal 0 reports the motional-capacitor current plus the inductor current; the parallel
	 * capacitor's result is computed but not used.
	 */
	override fun updateState() {
		val inductorVoltage = getVoltage2(3) - getVoltage2(2)
		val inductorCurrent = inductorModel.computeCurrent(inductorVoltage)
		
		val parallelVoltage = getVoltage2(0) - getVoltage2(3)
		parallelCapacitorModel.computeVoltage(parallelVoltage)
		
		val motionalVoltage = getVoltage2(0) - getVoltage2(4)
		val motionalCurrent = motionalCapacitorModel.computeVoltage(motionalVoltage)
		
		setAllCurrents(0, motionalCurrent + inductorCurrent)
	}
	
	override val properties: Map<String, String> get() = mapOf(

		"frequency" to frequency.toString()
	)
	
	override val componentType: ComponentType get() = ComponentType.CRYSTAL
	
	override fun layoutTerminals(x: Int, y: Int) {
		terminals = arrayOf(
			CircuitNode(x, y - 64),
			CircuitNode(x, y + 64),
			CircuitNode(x, y, false, true),
			CircuitNode(x, y + 2, false, true),
			CircuitNode(x, y + 4, false, true)
		)
	}
	
	/**
	 * Example at 5000 Hz: angular frequency 31415.9, kw 3.14159e-9, inductance about 10132 and
	 * conductance about 15915.
	 */
	fun recalculateValues() {
		var frequency: Double = frequency
		// Angular frequency, falling back to 2π below 1 Hz
		if (frequency < 1.0) frequency = 2 * kotlin.math.PI
		else frequency *= kotlin.math.PI * 2
		var c0: Double = parallelCapacitance
		// The floors on c0 and rs keep both divisions away from zero.
		if (c0 < 1e-18) c0 = 1e-18
		val kw = frequency * c0
		inductance = 1.0 / (frequency * kw)
		var rs: Double = seriesResistance
		if (rs < 1.0) rs = 1.0
		conductance = 1.0 / (kw * rs)
	}
	
	fun applyValues() {
		inductorModel.inductance = inductance
		parallelCapacitorModel.capacitance = parallelCapacitance
		motionalCapacitorModel.capacitance = motionalCapacitance
	}
	
	override fun prepare() {
		// The safe call skips the inductor source while its engine is null.
		inductorModel.engine?.stampCurrentSource(inductorModel.historyTerm, getNode(3), getNode(2))
		solver.stampCurrentSource(parallelCapacitorModel.history, getNode(0), getNode(3))
		solver.stampCurrentSource(motionalCapacitorModel.history, getNode(0), getNode(4))
	}
	
	/**
	 * After the base store, both capacitor voltage differences are cached in maxTimeStep, which
	 * postStep then reads.
	 */
	override fun setVoltage(i: Int, d: Double) {
		super.setVoltage(i, d)
		parallelCapacitorModel.maxTimeStep = getVoltage2(0) - getVoltage2(3)
		motionalCapacitorModel.maxTimeStep = getVoltage2(0) - getVoltage2(4)
	}
	
	/**
	 * Only frequency is copied, because every derived value is recomputed from it.
	 */
	override fun copy(): ComponentModel = (super.copy() as CrystalModel).also {
		it.frequency = frequency
		it.recalculateValues()
		it.applyValues()
	}
	
	/**
	 * Each capacitor's history is rebuilt from its cached voltage difference, companion
	 * conductance and stored voltage.
	 */
	override fun postStep() {
		val inductorVoltage = getVoltage2(3) - getVoltage2(2)
		inductorModel.updateHistory(inductorVoltage)
		
		parallelCapacitorModel.history = -parallelCapacitorModel.maxTimeStep / parallelCapacitorModel.companionConductance - parallelCapacitorModel.voltage
		motionalCapacitorModel.history = -motionalCapacitorModel.maxTimeStep / motionalCapacitorModel.companionConductance - motionalCapacitorModel.voltage
	}
	
	/**
	 * Node 4 returns to terminal 1 through a fixed 1.0 stamp, while node 2 uses the derived
	 * conductance.
	 */
	override fun init() {
		solver.stampResistor(conductance, getNode(2), getNode(1))
		solver.stampResistor(1.0, getNode(4), getNode(1))
		inductorModel.stamp(getNode(3), getNode(2))
		parallelCapacitorModel.stamp(solver, getNode(0), getNode(3))
		motionalCapacitorModel.stamp(solver, getNode(0), getNode(4))
	}
	
	/**
	 * Only a FrequencyComponent is filled in; any other attribute is returned unchanged.
	 */
	override fun resolve(attribute: LabelAttribute): LabelAttribute = attribute.also {
		if (it is FrequencyComponent) it.value = frequency
	}
	
	/**
	 * Both capacitors return to zero state with maxTimeStep set to 0.001.
	 */
	override fun reset() {
		super.reset()
		inductorModel.current = 0.0
		inductorModel.historyTerm = 0.0
		parallelCapacitorModel.apply {
			companionConductance = 0.0
			voltage = 0.0
			maxTimeStep = 0.001
			history = 0.0
		}
		motionalCapacitorModel.apply {
			companionConductance = 0.0
			voltage = 0.0
			maxTimeStep = 0.001
			history = 0.0
		}
	}
	
	/**
	 * A new frequency is pushed through recalculateValues and applyValues before the base class
	 * handles the attribute.
	 */
	override fun applyAttribute(attribute: LabelAttribute) {
		when (attribute) {
			is FrequencyComponent -> {
				frequency = attribute.value
				recalculateValues()
				applyValues()
			}
		}
		super.applyAttribute(attribute)
	}
	
	/**
	 * The cast requires the base list to be an ArrayList, otherwise it throws ClassCastException;
	 * the frequency is appended after the base attributes.
	 */
	override fun getAttributes(): List<LabelAttribute> = (super.getAttributes() as ArrayList<LabelAttribute>).apply {
		add(FrequencyComponent().also {
			it.value = frequency
		})
	}
}
