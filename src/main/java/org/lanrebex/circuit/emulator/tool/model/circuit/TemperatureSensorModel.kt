/*
 * Models a one-output sensor chip whose output voltage follows an ambient temperature obtained
 * through display. prepare only acts when display.canRemove accepts AMBIENT_TEMPERATURE. If
 * canInsert then rejects it, the entry is reverted and the output is left unchanged. Otherwise the
 * first component of an edit is read as the temperature and scaled linearly, so that
 * maxTemperature maps to maxOutputVoltage. The scaled value is clamped and pushed into the
 * solver's voltage source at the output terminal's rank.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentKind
import app.resource.ComponentModel
import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import attribute.TemperatureSensor
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import com.badlogic.gdx.math.MathUtils as FloatUtils

class TemperatureSensorModel : BaseChipModel {
    /**
     * Temperature read in the most recent successful prepare, kept as a Float.
     */
    @JvmField
    var lastTemperature: Float = 0f
    @JvmField var maxOutputVoltage = 0.0
    /**
     * Temperature at which the output reaches maxOutputVoltage.
     */
    @JvmField var maxTemperature = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        maxOutputVoltage = 1.0
        maxTemperature = 25.0
    }

    constructor(json: ModelJson) : super(json)

    override val componentType: ComponentType
        get() = ComponentType.TEMPERATURE

    override fun copy(): ComponentModel {
        val model = super.copy() as TemperatureSensorModel
        model.maxOutputVoltage = this.maxOutputVoltage
        model.maxTemperature = this.maxTemperature
        return model
    }

    override val outputCount: Int get() {
        return 1
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // The single output pin sits 96 units east of the anchor; only index 0 is filled, matching
        // terminalCount and outputCount of 1.
        val output = Terminal(x + 96, y, Terminal.Side.E, "OUT")
        output.output = true
        terminals[0] = output
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "max_output_voltage" to maxOutputVoltage.toString(),
            "max_temperature" to maxTemperature.toString(),
        )

    override fun prepare() {
        val ref = ComponentKind.AMBIENT_TEMPERATURE

        if (display.canRemove(ref)) {
            if (!display.canInsert(ref)) {
                display.revert(ref)
                return
            }

            lastTemperature = display.createEdit(ref).components.first()

            // Output scales linearly with temperature, limited to the output range
            val i = (lastTemperature / maxTemperature) * maxOutputVoltage
            // A reading of 30 gives 1.2 V, which is clamped to 1.0; negative readings give 0.
            val vo = FloatUtils.clamp(i, 0.0, maxOutputVoltage)

            getNode(0)
            // The clamped value is applied to the output node through updateVoltageSource.
            solver.updateVoltageSource(terminals[0].rank, vo)
        }
    }

    override val terminalCount: Int
        get() = 1

    override fun getAttributes(): List<LabelAttribute> {
        val attributes = super.getAttributes()
        val outputVoltage = MaxOutputVoltageAttribute()
        outputVoltage.value = maxOutputVoltage
        // The temperature attribute carries a degrees Celsius unit label and edits maxTemperature.
        val temperature = TemperatureSensor("\u00b0C")
        temperature.value = maxTemperature
        val list = attributes as ArrayList<LabelAttribute>
        list.add(outputVoltage)
        list.add(temperature)
        return attributes
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        // Both checks run independently, and every attribute is also passed to the superclass.
        if (attribute is MaxOutputVoltageAttribute) {
            this.maxOutputVoltage = attribute.value
        }

        if (attribute is TemperatureSensor) {
            this.maxTemperature = attribute.value
        }
        super.applyAttribute(attribute)
    }
}
