/*
 * Models a spark gap as a two-terminal resistor that switches between a high off resistance and a
 * low on resistance. On each step prepare stamps rOn or rOff according to the latched conducting
 * flag. After the solve, postStep updates that flag from the current and the voltage, so the
 * change takes effect on the next prepare. updateState then derives the terminal current from the
 * voltage and the resistance that was actually stamped.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.AmplitudeProperty
import attribute.LabelAttribute
import attribute.OffResistance
import attribute.SwitchOnResistance
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import kotlin.math.abs

class SparkGapModel : BaseCircuitModel {
    /**
     * Latched switch state, written by postStep, read by the next prepare, and cleared by reset.
     */
    @JvmField var conducting = false
    @JvmField var rOn = 0.0
    @JvmField var rOff = 0.0
    @JvmField var breakdownVoltage = 0.0
    /**
     * Remembers the resistance stamped in the latest prepare, so updateState divides by the same
     * value the solver used.
     */
    @JvmField var activeResistance = 0.0
    @JvmField var holdCurrent = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        rOn = 1e3
        rOff = 1e9
        breakdownVoltage = 1e3
        // Starts equal to rOff, which matches the non-conducting initial state.
        activeResistance = 1e9
        holdCurrent = 0.001
    }

    constructor(json: ModelJson) : super(json)

    override fun reset() {
        super.reset()
        conducting = false
    }

    override val componentType: ComponentType
        get() = ComponentType.SPARK_GAP

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
    }

    override fun copy(): ComponentModel {
        val model = super.copy() as SparkGapModel
        model.breakdownVoltage = breakdownVoltage
        model.rOn = rOn
        model.rOff = rOff
        return model
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "r_on" to rOn.toString(),
            "r_off" to rOff.toString(),
            "breakdown_voltage" to breakdownVoltage.toString(),
            "hold_current" to holdCurrent.toString(),
        )

    override fun prepare() {
        // With the defaults, 1200 V across the gap in one step sets conducting in postStep, and
        // this call then stamps 1e3 Ω instead of 1e9 Ω.
        activeResistance = if (this.conducting) rOn else rOff
        solver.stampResistor(activeResistance, getNode(0), getNode(1))
    }

    override fun postStep() {
        // Turn off the spark gap if current < holding current
        if (abs(this.value) < holdCurrent)
            this.conducting = false

        // Turn on the spark gap if voltage across terminals is above threshold
        if (abs(this.electricValue) > breakdownVoltage)
            this.conducting = true
    }

    override fun updateState() {
        // Ohm's law with the stamped resistance: 1000 V across 1e9 Ω gives 1e-6 A.
        this.setAllCurrents(0, this.electricValue / activeResistance)
    }

    override fun isBulb(): Boolean = true

    override fun getAttributes(): List<LabelAttribute> {
        val attributes = super.getAttributes()
        val amplitude = AmplitudeProperty()
        amplitude.value = breakdownVoltage
        val onResistance = SwitchOnResistance()
        onResistance.value = rOn
        val offResistance = OffResistance()
        offResistance.value = rOff
        // The superclass list is extended in place and returned.
        val list = attributes as ArrayList<LabelAttribute>
        list.add(amplitude)
        list.add(onResistance)
        list.add(offResistance)
        return attributes
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        // AmplitudeProperty carries the breakdown voltage; the remaining attributes go on to the
        // superclass as well.
        if (attribute is AmplitudeProperty) this.breakdownVoltage = attribute.value
        else if(attribute is SwitchOnResistance) this.rOn = attribute.value
        else if(attribute is OffResistance) this.rOff = attribute.value
        super.applyAttribute(attribute)
    }
}
