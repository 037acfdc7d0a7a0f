/*
 * Generates a frequency-modulated sine voltage at its single terminal through a variable voltage
 * source. On each prepare it advances phase by the instantaneous frequency, carrierFrequency plus
 * deviationFrequency times sin(2π·signalFrequency·t), multiplied by the elapsed time. It then sets
 * the source to maxOutputVoltage·sin(2π·phase). lastTime remembers when prepare last ran, so phase
 * accumulates smoothly across steps even if the step size changes. The settings are exposed
 * through properties and attributes and copied by copy.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AmplitudeProperty
import attribute.CarrierFrequency
import attribute.DeviationFrequency
import attribute.LabelAttribute
import attribute.SignalFrequency
import solver.element.CircuitNode
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class FmModel : BaseCircuitModel {
    @JvmField
    var lastTime = 0.0
    /**
     * Phase is measured in cycles, not radians; prepare multiplies it by 2π.
     */
    @JvmField
    var phase = 0.0
    @JvmField
    var carrierFrequency = 0.0
    @JvmField
    var signalFrequency = 0.0
    @JvmField
    var deviationFrequency = 0.0
    @JvmField
    var maxOutputVoltage = 0.0

    override val outputCount: Int
        get() = 1

    override val properties: Map<String, String>
        get() {
            val map = FmParameterMap()

            map["carrier_frequency"] = carrierFrequency.toString()
            map["signal_frequency"] = signalFrequency.toString()
            map["max_output_voltage"] = maxOutputVoltage.toString()
            map["deviation_frequency"] = deviationFrequency.toString()

            return map
        }

    override val componentType: ComponentType
        get() = ComponentType.FM

    override fun getElectricValue(): Double {
        return terminals[0].voltage
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // This writes into the existing array rather than allocating one, so terminals must
        // already hold a slot.
        terminals[0] = CircuitNode(x, y - 64)
    }

    override fun prepare() {
        getNode(0)
        val n1 = terminals[0].rank
        // If prepare runs again at the same time, tStep is 0 and phase is left unchanged.
        val tStep = solver.getTime() - lastTime
        lastTime = solver.getTime()

        // With defaults, the frequency swings between 500 and 1500 Hz. At t = 5 ms, f = sin(π/2) =
        // 1, so a 1 µs step adds 0.0015 cycles.
        val f = Math.sin(Math.PI * 2 * solver.getTime() * signalFrequency)

        // Integrate the instantaneous frequency into the phase
        phase += (carrierFrequency + deviationFrequency * f) * tStep
        solver.updateVoltageSource(n1, Math.sin(2 * Math.PI * phase) * maxOutputVoltage)
    }

    override fun copy(): FmModel {
        val s = super.copy() as FmModel

        s.carrierFrequency = carrierFrequency
        s.signalFrequency = signalFrequency
        s.deviationFrequency = deviationFrequency
        s.maxOutputVoltage = maxOutputVoltage

        return s
    }

    override val terminalCount: Int
        get() = 1

    override fun init() {
        // The source runs from node 0 to this terminal, and its row, found by rank, is the one
        // prepare updates.
        solver.stampVariableVoltageSource(0, getNode(0), terminals[0].rank)
    }

    override fun getPower(): Double = -getElectricValue() * value

    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is AmplitudeProperty -> {
                maxOutputVoltage = attribute.value
            }
            is CarrierFrequency -> {
                carrierFrequency = attribute.value
            }
            is SignalFrequency -> {
                signalFrequency = attribute.value
            }
            is DeviationFrequency -> {
                deviationFrequency = attribute.value
            }
        }
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
        val terminals = super.getAttributes()

        val amplitude = AmplitudeProperty().also { it.value = maxOutputVoltage }
        val carrier = CarrierFrequency().also { it.value = carrierFrequency }
        val signal = SignalFrequency().also { it.value = signalFrequency }
        val deviation = DeviationFrequency("Hz").also { it.value = deviationFrequency }

        (terminals as ArrayList<LabelAttribute>).add(amplitude)
        terminals.add(carrier)
        terminals.add(signal)
        terminals.add(deviation)

        return terminals
    }

    /**
     * The defaults are a 1 kHz carrier, a 50 Hz signal, a 500 Hz deviation and a 5 V amplitude.
     */
    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        carrierFrequency = 1000.0
        signalFrequency = 50.0
        deviationFrequency = 500.0
        maxOutputVoltage = 5.0
    }

    constructor(json: ModelJson) : super(json)
}
