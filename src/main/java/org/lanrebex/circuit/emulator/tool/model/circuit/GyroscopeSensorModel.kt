/*
 * Models a three-axis gyroscope with one voltage-source output per axis. On each prepare it reads
 * three rates from the display's edit for the gyroscope kind. It divides each rate by the
 * full-scale rate, scales the result by the maximum output voltage, and clamps it to plus or minus
 * that voltage before updating the terminal's voltage source. Full scale and output voltage are
 * attributes, saved as properties and copied.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import attribute.RotationRate
import app.resource.ComponentKind
import app.resource.ComponentModel
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side
import com.badlogic.gdx.math.MathUtils as FloatUtils

class GyroscopeSensorModel : BaseChipModel {
    /**
     * Holds the last three axis readings in X, Y, Z order, matching terminals 0 to 2.
     */
    lateinit var sensorValues: FloatArray
    @JvmField
    var maxOutputVoltage = 0.0
    @JvmField
    var maxRotationRate = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(
        x,
        y,
        angle,
        flip
    ) {
        sensorValues = floatArrayOf(0f, 0f, 0f)
        maxOutputVoltage = 1.0
        // A negative rate marks full scale as not yet chosen, so the first successful prepare
        // takes it from the sensor and keeps it.
        maxRotationRate = -1.0
    }

    constructor(obj: ModelJson) : super(obj)

    override val componentType: ComponentType
        get() = ComponentType.GYROSCOPE

    public override fun copy(): ComponentModel {
        val model = super.copy() as GyroscopeSensorModel
        model.maxOutputVoltage = maxOutputVoltage
        model.maxRotationRate = maxRotationRate
        return model
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is MaxOutputVoltageAttribute) maxOutputVoltage = attribute.value
        else if (attribute is RotationRate) maxRotationRate = attribute.value
        super.applyAttribute(attribute)
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "max_output_voltage" to maxOutputVoltage.toString(),
            "max_rotation_rate" to maxRotationRate.toString()
        )

    override val terminalCount: Int
        get() = 3

    override val outputCount: Int
        get() = 3

    override fun layoutTerminals(x: Int, y: Int) {
        // Every terminal is an output, matching the outputCount of 3.
        terminals[0] = Terminal(x + 96, y + 64, Side.E, "X").apply { output = true }
        terminals[1] = Terminal(x + 96, y + 0, Side.E, "Y").apply { output = true }
        terminals[2] = Terminal(x + 96, y - 64, Side.E, "Z").apply { output = true }
    }

    override fun prepare() {
        val kind = ComponentKind.GYROSCOPE
        // If the display refuses removal, prepare returns and no voltage source is updated this
        // time.
        if (!display.canRemove(kind)) return
        if (!display.canInsert(kind)) {
            // When insertion is refused, the display is reverted and no output is updated.
            display.revert(kind)
            return
        }
        val m = display.createEdit(kind)
        sensorValues = m.components
        // a negative rate means the full scale is taken from the sensor's own range
        if (maxRotationRate < 0.0) maxRotationRate = m.scalar.toDouble()
        // Example: a reading of 1.5 with full scale 3.0 and a 1.0 V maximum gives 0.5 V; a reading
        // of 6.0 gives 2.0 V, which the clamp cuts to 1.0 V.
        val inX = sensorValues[0] / maxRotationRate * maxOutputVoltage
        val inY = sensorValues[1] / maxRotationRate * maxOutputVoltage
        val inZ = sensorValues[2] / maxRotationRate * maxOutputVoltage
        getNode(0)
        // The terminal's rank selects which voltage source the solver updates.
        solver.updateVoltageSource(
            terminals[0].rank,
            FloatUtils.clamp(inX, -maxOutputVoltage, maxOutputVoltage)
        )
        getNode(1)
        solver.updateVoltageSource(
            terminals[1].rank,
            FloatUtils.clamp(inY, -maxOutputVoltage, maxOutputVoltage)
        )
        getNode(2)
        solver.updateVoltageSource(
            terminals[2].rank,
            FloatUtils.clamp(inZ, -maxOutputVoltage, maxOutputVoltage)
        )
    }

    /**
     * Appends the output-voltage attribute, then the rotation-rate attribute in rad/s, after the
     * base class's attributes.
     */
    override fun getAttributes(): List<LabelAttribute> {
            val attributes = super.attributes as ArrayList<LabelAttribute>
            val outputVoltage: LabelAttribute = MaxOutputVoltageAttribute()
            outputVoltage.value = maxOutputVoltage
            val rotationRate: LabelAttribute = RotationRate("rad/s")
            rotationRate.value = maxRotationRate
            attributes.add(outputVoltage)
            attributes.add(rotationRate)
            return attributes
        }
}
