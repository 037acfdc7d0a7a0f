/*
 * Turns a three-axis sensor sample into three output voltages, one per axis. The attribute methods
 * change the output range, the full-scale acceleration and the gravity setting. On each prepare
 * the code reads a fresh sample from display and divides each axis by maxAcceleration. It then
 * scales the result to maxOutputVoltage, clamps it, and writes it to the solver voltage source
 * keyed by that terminal's rank. A negative maxAcceleration means the first successful prepare
 * takes the full-scale value from the sample's scalar.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.Accelerometer
import attribute.GravityToggle
import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import app.resource.ComponentKind
import app.resource.ComponentModel
import com.badlogic.gdx.math.MathUtils as FloatUtils
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class AccelerometerModel : BaseChipModel {

    /**
     * Holds the latest X, Y, Z sample; prepare replaces it with the array returned by createEdit
     * before scaling.
     */
    lateinit var sensorValues: FloatArray
    @JvmField
    var maxOutputVoltage = 0.0
    @JvmField
    var maxAcceleration = 0.0
    @JvmField
    var includeGravity = false

    override val properties: Map<String, String>
        get() = mapOf(
            "max_output_voltage" to maxOutputVoltage.toString(),
            "max_acceleration" to maxAcceleration.toString(),
            "include_gravity" to includeGravity.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.ACCELEROMETER
    override val terminalCount: Int
        get() = 3
    override val outputCount: Int
        get() = 3

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        sensorValues = floatArrayOf(0f, 0f, 0f)
        maxOutputVoltage = 1.0
        // Any negative value acts as a marker: prepare overwrites it with the sample scalar, after
        // which it stays fixed.
        maxAcceleration = -1.0
        // Chooses the sensor kind in prepare: ACCELEROMETER when true, LINEAR_ACCELERATION when
        // false.
        includeGravity = true
    }

    constructor(json: ModelJson) : super(json)

    override fun copy(): ComponentModel {
        val copy = super.copy() as AccelerometerModel
        copy.maxOutputVoltage = this.maxOutputVoltage
        copy.maxAcceleration = this.maxAcceleration
        return copy
    }

    /**
     * Outputs sit 96 to the right, 64 apart: X at y+64, Y at y, Z at y-64. Indices 0, 1, 2 match
     * the order in which prepare writes outX, outY, outZ.
     */
    override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = Terminal(
            x + 96,
            y + 64,
            Terminal.Side.E,
            "X"
        ).apply { output = true }

        terminals[1] = Terminal(
            x + 96,
            y,
            Terminal.Side.E,
            "Y"
        ).apply { output = true }

        terminals[2] = Terminal(
            x + 96,
            y - 64,
            Terminal.Side.E,
            "Z"
        ).apply { output = true }
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is MaxOutputVoltageAttribute -> {
                maxOutputVoltage = attribute.value
            }

            is Accelerometer -> {
                maxAcceleration = attribute.value
            }

            is GravityToggle -> {
                // Flips the current flag without reading the attribute, so applying the toggle
                // twice restores the old setting.
                includeGravity = !includeGravity
            }
        }
        // Every attribute also reaches the base class, including those handled above.
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): MutableList<LabelAttribute> {
        val result = super.getAttributes()
        result.add(
            MaxOutputVoltageAttribute().apply {
                value = maxOutputVoltage
            }
        )
        result.add(
            Accelerometer("m/s^2").apply {
                value = maxAcceleration
            }
        )
        return result
    }

    override fun prepare() {
        val sensorKind = if (includeGravity)
            ComponentKind.ACCELEROMETER
        else ComponentKind.LINEAR_ACCELERATION
        // If either check fails, prepare returns before updating the solver, so the outputs keep
        // their previous voltages.
        if (!display.canRemove(sensorKind)) {
            return
        }

        if (!display.canInsert(sensorKind)) {
            display.revert(sensorKind)
            return
        }

        val sample = display.createEdit(sensorKind)
        sensorValues = sample.components
        // Example: a first sample with scalar 19.6 sets maxAcceleration to 19.6, and later samples
        // are scaled by that same value.
        if (maxAcceleration < 0) {
            maxAcceleration = sample.scalar.toDouble()
        }
        // Scale the acceleration to the output voltage range
        var outX = (sensorValues[0].toDouble() / maxAcceleration) * maxOutputVoltage
        var outY = (sensorValues[1].toDouble() / maxAcceleration) * maxOutputVoltage
        var outZ = (sensorValues[2].toDouble() / maxAcceleration) * maxOutputVoltage
        outX = FloatUtils.clamp(outX, -maxOutputVoltage, maxOutputVoltage)
        outY = FloatUtils.clamp(outY, -maxOutputVoltage, maxOutputVoltage)
        outZ = FloatUtils.clamp(outZ, -maxOutputVoltage, maxOutputVoltage)
        getNode(0)
        // Each axis updates the existing source found through its terminal's rank rather than
        // stamping a new one.
        solver.updateVoltageSource(terminals[0].rank, outX)
        getNode(1)
        solver.updateVoltageSource(terminals[1].rank, outY)
        getNode(2)
        solver.updateVoltageSource(terminals[2].rank, outZ)
    }
}
