/*
 * Turns a three-axis field reading from the display into three output voltages, one per axis.
 * prepare requests the MAGNETIC edit from the display and takes its three components. It scales
 * each component by maxOutputVoltage / maxMagneticField, clamps it to ±maxOutputVoltage, and
 * updates the voltage sources on terminals X, Y and Z. A negative maxMagneticField means no full
 * scale is set yet, so the first reading's scalar becomes the full scale. Both limits come from
 * attributes and are carried by copy.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentKind
import app.resource.ComponentModel
import attribute.LabelAttribute
import attribute.MagneticFieldSensor
import attribute.MaxOutputVoltageAttribute
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import com.badlogic.gdx.math.MathUtils as FloatUtils
import solver.element.CircuitNode

class MagneticFieldSensorModel : BaseChipModel {
    /**
     * The primary constructor seeds three zeros, but the JSON constructor leaves this unset, so
     * reading it before a successful prepare throws.
     */
    lateinit var fieldValues: FloatArray
    /** The last field reading (x, y, z) and the three output terminals, as the graphic reads them. */
    @JvmField
    var magneticField = FloatArray(3)
    /**
     * Holds the array that terminals referred to at construction, so entries placed into it by
     * layoutTerminals are visible here.
     */
    @JvmField
    val outputs: Array<CircuitNode> = terminals
    @JvmField
    var maxOutputVoltage = 0.0
    @JvmField
    var maxMagneticField = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        fieldValues = floatArrayOf(0f, 0f, 0f)
        maxOutputVoltage = 1.0
        // -1 marks the full scale as unset until the first prepare.
        maxMagneticField = -1.0
    }

    constructor(json: ModelJson) : super(json)

    override val outputCount: Int get() {
        return 3
    }

    override val properties: Map<String, String> get() {
        return mapOf(
            "max_output_voltage" to maxOutputVoltage.toString(),
            "max_magnetic_field" to maxMagneticField.toString(),
        )
    }

    override val componentType: ComponentType get() {
        return ComponentType.MAGNETIC
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // All three outputs sit on the east side, 96 units right of x: X at y + 64, Y at y, and Z
        // at y - 64.
        var xx = x + 16 * 6
        terminals[0] = Terminal(xx, y + 16 * 4, Terminal.Side.E, "X").apply {
            output = true
        }
        terminals[1] = Terminal(xx, y, Terminal.Side.E, "Y").apply {
            output = true
        }
        terminals[2] = Terminal(xx, y - 16 * 4, Terminal.Side.E, "Z").apply {
            output = true
        }
    }

    override fun prepare() {
        val type = ComponentKind.MAGNETIC
        // When canRemove is false, prepare leaves the outputs untouched; when canInsert is false,
        // it reverts the kind and also skips the update.
        if (!display.canRemove(type)) {
            return
        }
        if (!display.canInsert(type)) {
            display.revert(type)
            return
        }

        val magneticField = display.createEdit(type)
        fieldValues = magneticField.components
        // Both fields now refer to the array returned by components.
        this.magneticField = fieldValues
        // the first reading fixes the full-scale field when none is set
        if (maxMagneticField < 0) {
            maxMagneticField = magneticField.scalar.toDouble()
        }
        // E.g. with maxOutputVoltage 1.0 and full scale 50.0, a reading of 25 gives 0.5, while a
        // reading of 80 gives 1.6, which the clamp below cuts to 1.0.
        val vX = fieldValues[0] / maxMagneticField * maxOutputVoltage
        val vY = fieldValues[1] / maxMagneticField * maxOutputVoltage
        val vZ = fieldValues[2] / maxMagneticField * maxOutputVoltage

        val clampVX = FloatUtils.clamp(vX, -maxOutputVoltage, maxOutputVoltage)
        val clampVY = FloatUtils.clamp(vY, -maxOutputVoltage, maxOutputVoltage)
        val clampVZ = FloatUtils.clamp(vZ, -maxOutputVoltage, maxOutputVoltage)
        getNode(0)
        solver.updateVoltageSource(terminals[0].rank, clampVX)
        getNode(1)
        solver.updateVoltageSource(terminals[1].rank, clampVY)
        getNode(2)
        solver.updateVoltageSource(terminals[2].rank, clampVZ)
    }

    override fun copy(): ComponentModel {
        val em = super.copy() as MagneticFieldSensorModel
        em.maxOutputVoltage = maxOutputVoltage
        em.maxMagneticField = maxMagneticField
        return em
    }

    override val terminalCount: Int get() {
        return 3
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is MaxOutputVoltageAttribute) {
            maxOutputVoltage = attribute.value
        } else if (attribute is MagneticFieldSensor) {
            maxMagneticField = attribute.value
        }
        super.applyAttribute(attribute);
    }

    override fun getAttributes(): List<LabelAttribute> {
        val l0 = MaxOutputVoltageAttribute()
        l0.value = maxOutputVoltage
        // The full-scale attribute is labeled with the unit T.
        val l1 = MagneticFieldSensor("T")
        l1.value = maxMagneticField
        // The cast throws unless the base returns an ArrayList; the two limits are appended after
        // the base attributes.
        return (super.getAttributes() as ArrayList<LabelAttribute>).apply {
            add(l0)
            add(l1)
        }
    }

}
