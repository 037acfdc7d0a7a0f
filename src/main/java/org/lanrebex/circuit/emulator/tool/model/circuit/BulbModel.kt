/*
 * Models an incandescent bulb as a resistor whose value follows the filament temperature. prepare
 * stamps the current resistance, updateState derives the current from the terminal voltage, and
 * postStep uses that step's power to heat the filament, cool it toward ambientTemp and recompute
 * the resistance for the next prepare. Nominal voltage and power set both the resistance scale and
 * the thermal mass.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.BulbVoltage
import attribute.LabelAttribute
import attribute.PowerComponent
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import app.resource.ComponentModel

class BulbModel : BaseCircuitModel {
    val ambientTemp = 300.0
    @JvmField
    var temperature = ambientTemp
    @JvmField
    var resistance = 100.0
    var nominalPower = 60.0
    @JvmField
    var nominalVoltage = 230
    /** The power of the last step, as the info text shows it. */
    @JvmField
    var power = 0.0
    val thermalCoefficientA = 0.4
    val thermalCoefficientB = 0.4

    /**
     * An angle of 0 is replaced by 180; other angles pass through unchanged.
     */
    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, if (angle == 0) 180 else angle, flip)
    constructor(elementJson: ModelJson) : super(elementJson) {
        // nominal_voltage must be present in the JSON data, while nominal_power is optional and
        // keeps the default of 60 W when absent.
        nominalVoltage = elementJson.additionalData.getValue("nominal_voltage").toInt()
        if (elementJson.additionalData.containsKey("nominal_power")) {
            nominalPower = elementJson.additionalData.getValue("nominal_power").toDouble()
        }
    }

    override val componentType: ComponentType get() {
        return ComponentType.BULB
    }

    override fun reset() {
        super.reset()
        temperature = ambientTemp
        // Restores the fields' starting values, so the first prepare after a reset stamps 100 Ω.
        resistance = 100.0
    }

    override fun prepare() {
        solver.stampResistor(resistance, getNode(0), getNode(1))
    }

    override fun updateState() {
        // A zero resistance yields zero current instead of a division by zero.
        setAllCurrents(0, if (resistance != 0.0) getElectricValue() / resistance else 0.0)
    }

    override fun copy(): ComponentModel {
        return super.copy().apply {
            this as BulbModel
            nominalVoltage = this@BulbModel.nominalVoltage
            nominalPower = this@BulbModel.nominalPower
        }
    }

    override val properties: Map<String, String> get() {
        val properties = StringKeyedMap()

        properties["nominal_voltage"] = nominalVoltage.toString()
        properties["nominal_power"] = nominalPower.toString()

        return properties
    }

    override fun postStep() {
        // Example: 230 V and 60 W give 230*230/60 ≈ 881.7 Ω; the voltage product is an Int before
        // it is divided by the Double power.
        var normalizedResitance = nominalVoltage * nominalVoltage / nominalPower
        // the clamp only applies to the resistance estimate
        val clampedTemperature = if (temperature > 5390.0) 5390.0 else temperature

        resistance = normalizedResitance * (1.26104 - 4.90662 * Math.sqrt(17.1839 / clampedTemperature - 0.00318794) - 7.8569 / (clampedTemperature - 187.56))
        // thermal capacity and cooling scale with the nominal power
        normalizedResitance = nominalPower * 1.57e-4
        val heatCapacity = normalizedResitance * thermalCoefficientA / 0.4
        val thermalScale = normalizedResitance * thermalCoefficientB / 0.4
        power = getPower()
        temperature += power * solver.timeStep / heatCapacity
        // Cooling is proportional to the excess over ambientTemp; for 60 W the divisor is
        // 0.00942*(2600/60) ≈ 0.408.
        temperature -= (temperature - ambientTemp) * solver.timeStep / (thermalScale * (2600 / nominalPower))
    }

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
    }

    class StringKeyedMap : HashMap<String, String>()

    override fun applyAttribute(labelAttribute: LabelAttribute) {
        when (labelAttribute) {
            is BulbVoltage -> nominalVoltage = labelAttribute.value.toInt()
            is PowerComponent -> nominalPower = labelAttribute.value
        }
        super.applyAttribute(labelAttribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
        return super.getAttributes().apply {
            this as ArrayList<LabelAttribute>
            val bulbVoltage = BulbVoltage("V").apply {
                value = nominalVoltage.toDouble()
            }

            val bulbPower = PowerComponent("W").apply {
                value = nominalPower

            }

            add(bulbVoltage)
            add(bulbPower)
        }
    }
}
