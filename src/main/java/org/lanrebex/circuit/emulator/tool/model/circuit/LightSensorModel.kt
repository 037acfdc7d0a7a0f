/*
 * Models a light sensor with a single output terminal whose voltage follows the measured light. On
 * each prepare it requests a LIGHT edit from the display and takes the first component as the
 * reading. It then scales the reading by maxOutputVoltage / maxLight, clamps the result to
 * 0..maxOutputVoltage and passes it to the solver for the output terminal. A maxLight below zero
 * means no scale is set, and the first edit's scalar then becomes the scale.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentKind
import app.resource.ComponentModel
import attribute.IlluminanceAttribute
import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import com.badlogic.gdx.math.MathUtils as FloatUtils
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class LightSensorModel : BaseChipModel {
    @JvmField
    var reading = 0f
    @JvmField
    var maxOutputVoltage = 0.0
    @JvmField
    var maxLight = 0.0

    override val outputCount: Int
        get() = 1

    override val properties: Map<String, String>
        get() = mapOf(
            Pair("max_output_voltage", maxOutputVoltage.toString()),
            Pair("max_light", maxLight.toString())
        )

    override val componentType: ComponentType
        get() = ComponentType.LIGHT

    override fun layoutTerminals(x: Int, y: Int) {
        // The only terminal, flagged as output; its rank selects which voltage source prepare
        // updates.
        terminals[0] = Terminal(x + 96, y, Terminal.Side.E, "OUT").apply {
            output = true
        }
    }

    override fun prepare() {
        // In this case prepare returns without taking a reading or updating the output.
        if (!display.canRemove(ComponentKind.LIGHT)) {
            return
        }
        if (!display.canInsert(ComponentKind.LIGHT)) {
            // revert is called for LIGHT, and the output is not updated on this pass.
            display.revert(ComponentKind.LIGHT)
            return
        }
        val data = display.createEdit(ComponentKind.LIGHT)
        reading = data.components.first()
        // the first reading fixes the scale when no maximum was configured
        if (maxLight < 0) {
            maxLight = data.scalar.toDouble()
        }
        // A reading of 250 with maxLight 1000 and maxOutputVoltage 1.0 gives 0.25 V; a reading of
        // 2000 gives 2.0, which the clamp below cuts to 1.0.
        val voltage = (reading / maxLight) * maxOutputVoltage
        val solver = this.solver
        getNode(0)
        // Clamping keeps the output within 0..maxOutputVoltage, even when the reading exceeds
        // maxLight or is negative.
        solver.updateVoltageSource(terminals[0].rank, FloatUtils.clamp(voltage, 0.0, maxOutputVoltage))
    }

    override fun copy(): ComponentModel {
        val cc = super.copy() as LightSensorModel
        cc.maxOutputVoltage = maxOutputVoltage
        cc.maxLight = maxLight
        return cc
    }

    override val terminalCount: Int get() {
        return 1
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is MaxOutputVoltageAttribute) {
            maxOutputVoltage = attribute.value
        }
        if (attribute is IlluminanceAttribute) {
            // A configured illuminance of zero or more stops prepare from replacing the scale with
            // the first reading.
            maxLight = attribute.value
        }
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
            val list = super.attributes as ArrayList<LabelAttribute>
            val maxOutputVoltageAttr = MaxOutputVoltageAttribute()
            maxOutputVoltageAttr.value = maxOutputVoltage
            // Full-scale illuminance, labelled with the unit lx.
            val maxLightAttr = IlluminanceAttribute("lx")
            maxLightAttr.value = maxLight
            list.add(maxOutputVoltageAttr)
            list.add(maxLightAttr)
            return list
        }

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        maxOutputVoltage = 1.0
        // -1.0 marks the scale as not set, so prepare's maxLight < 0 check adopts the first edit's
        // scalar.
        maxLight = -1.0
    }

    constructor(json: ModelJson) : super(json)
}
