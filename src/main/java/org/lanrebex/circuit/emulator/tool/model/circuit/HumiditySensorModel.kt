/*
 * Models a humidity sensor with a single voltage-source output. Each prepare reads the first value
 * of the display's edit for the humidity kind. It scales that value by maxOutputVoltage over
 * fullScaleHumidity and clamps the result between zero and maxOutputVoltage. Only the maximum
 * output voltage is an attribute, a saved property and copied.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import app.resource.ComponentKind
import app.resource.ComponentModel
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side
import com.badlogic.gdx.math.MathUtils as FloatUtils

class HumiditySensorModel : BaseChipModel {
    @JvmField
    var humidity = 0f
    @JvmField
    var maxOutputVoltage = 0.0
    @JvmField
    var fullScaleHumidity = 100.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(
        x,
        y,
        angle,
        flip
    ) {
        maxOutputVoltage = 1.0
        fullScaleHumidity = 100.0
    }

    constructor(obj: ModelJson) : super(obj)

    override val componentType: ComponentType
        get() = ComponentType.HUMIDITY

    public override fun copy(): ComponentModel {
        val model = super.copy() as HumiditySensorModel
        model.maxOutputVoltage = maxOutputVoltage
        return model
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is MaxOutputVoltageAttribute) maxOutputVoltage = attribute.value
        super.applyAttribute(attribute)
    }

    override val properties: Map<String, String>
        get() = mapOf("max_output_voltage" to maxOutputVoltage.toString())

    override val terminalCount: Int
        get() = 1

    override val outputCount: Int
        get() = 1

    override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = Terminal(x + 96, y, Side.E, "OUT").apply { output = true }
    }

    override fun prepare() {
        val kind = ComponentKind.HUMIDITY
        // If removal is refused, nothing is updated. If insertion is refused, the display is
        // reverted first, then prepare returns.
        if (!display.canRemove(kind)) return
        if (!display.canInsert(kind)) {
            display.revert(kind)
            return
        }
        val m = display.createEdit(kind)
        // first() throws if the edit carries no components.
        humidity = m.components.first()
        // Example: a reading of 45 with full scale 100 and 1.0 V gives 0.45 V; 120 gives 1.2 V,
        // clamped to 1.0 V; a negative reading clamps to 0.
        val outV = humidity / fullScaleHumidity * maxOutputVoltage
        getNode(0)
        // The output terminal's rank selects the voltage source that receives the clamped value.
        solver.updateVoltageSource(
            terminals[0].rank,
            FloatUtils.clamp(outV, 0.0, maxOutputVoltage)
        )
    }

    /**
     * Appends only the output-voltage attribute to the base class's list.
     */
    override fun getAttributes(): List<LabelAttribute> {
            val attributes = super.attributes as ArrayList<LabelAttribute>
            val outputVoltage: LabelAttribute = MaxOutputVoltageAttribute()
            outputVoltage.value = maxOutputVoltage
            attributes.add(outputVoltage)
            return attributes
        }
}
