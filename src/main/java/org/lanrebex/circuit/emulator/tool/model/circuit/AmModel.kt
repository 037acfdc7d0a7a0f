/*
 * Models an amplitude-modulated voltage source on a rail. getSourceVoltage multiplies a carrier
 * sine by a signal sine shifted into 0..1 and by maxOutputVoltage, using the solver's current
 * time. The attribute methods edit the three settings, and properties exports them as strings
 * through a private HashMap subclass.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AmplitudeProperty
import attribute.CarrierFrequency
import attribute.LabelAttribute
import attribute.SignalFrequency
import app.resource.ComponentModel
import kotlin.math.PI
import kotlin.math.sin
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class AmModel : RailModel {

    @JvmField
    var carrierFrequency: Double = 0.0
    @JvmField
    var signalFrequency: Double = 0.0
    @JvmField
    var maxOutputVoltage: Double = 0.0

    override val properties: Map<String, String>
        get() = ValueMap().apply {
            put("carrier_frequency", carrierFrequency.toString())
            put("signal_frequency", signalFrequency.toString())
            put("max_output_voltage", maxOutputVoltage.toString())
        }

    override val componentType: ComponentType
        get() = ComponentType.AM
    /**
     * w1 is 2πt, so each sine runs at its own frequency. The envelope signal01 stays in 0..1, so
     * the output stays within ±maxOutputVoltage. Example with the defaults at t = 0.00025 s: the
     * carrier term is sin(π/2) = 1, signal01 is (sin(0.0785)+1)/2 ≈ 0.539, and the output is about
     * 2.70 V.
     */
    override fun getSourceVoltage(): Double {
            val delta = solver.time
            val w1 = 2 * delta * PI
            val signal01 = (sin(w1 * signalFrequency) + 1) / 2
            return sin(w1 * carrierFrequency) * signal01 * maxOutputVoltage
        }

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        this.carrierFrequency = 1000.0
        this.signalFrequency = 50.0
        this.maxOutputVoltage = 5.0
    }

    constructor(json: ModelJson) : super(json)

    override fun copy(): ComponentModel {
        val copy = super.copy() as AmModel
        copy.carrierFrequency = this.carrierFrequency
        copy.signalFrequency = this.signalFrequency
        copy.maxOutputVoltage = this.maxOutputVoltage
        return copy
    }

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
        }
        // The base class receives every attribute after the fields above are updated.
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): MutableList<LabelAttribute> {
        val states = super.getAttributes()
        states.add(AmplitudeProperty().apply { value = maxOutputVoltage })
        states.add(CarrierFrequency().apply { value = carrierFrequency })
        states.add(SignalFrequency().apply { value = signalFrequency })
        return states
    }

    /**
     * After the base reset, the code also zeroes the current stored on the first terminal.
     */
    override fun reset() {
        super.reset()
        terminals[0].current = 0.0
    }

    /**
     * Adds no behaviour to HashMap and only gives properties its own private map type.
     */
    private class ValueMap : HashMap<String, String>()
}
