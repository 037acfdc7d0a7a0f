package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.BulbVoltage
import attribute.LabelAttribute
import attribute.PowerComponent
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import vellalor.datastore.preferences.protobuf.s_2
import app.resource.ComponentModel

class BulbModel : BaseCircuitModel {
    val ambientTemp = 300.0
    var temperature = ambientTemp
    var resistance = 100.0
    var power = 60.0
    var nominalVoltage = 230
    val thermalCoefficientA = 0.4
    val thermalCoefficientB = 0.4

    /**
     * An angle of 0 becomes 180, so newly placed bulbs face the opposite way by default. Other
     * angles are kept.
     */
    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, if (angle == 0) 180 else angle, flip)
    constructor(elementJson: ModelJson) : super(elementJson) {
        // nominal_voltage must exist and be numeric, or loading throws. nominal_power is optional
        // and defaults to 60.
        nominalVoltage = (s_2.t(elementJson, "nominal_voltage") as String).toInt()
        if (elementJson.additionalData.containsKey("nominal_power")) {
            power = (s_2.t(elementJson, "nominal_power") as String).toDouble()
        }
    }

    override fun getComponentType(): ComponentType {
        return ComponentType.BULB
    }

    override fun reset() {
        super.reset()
        temperature = ambientTemp
        // The 100 Ω starting value is used only until the first postStep recomputes the resistance
        // from temperature.
        resistance = 100.0
    }

    override fun stamp() {
        solver.stampCapacitance(resistance, getNode(0), getNode(1))
    }

    override fun doStep() {
        // A zero resistance would divide by zero, so the value falls back to 0.
        setVoltageAt(0, if (resistance != 0.0) getElectricValue() / resistance else 0.0)
    }

    override fun copy(): ComponentModel {
        return super.copy().apply {
            this as BulbModel
            nominalVoltage = this@BulbModel.nominalVoltage
            power = this@BulbModel.power
        }
    }

    override fun getProperties(): Map<String, String> {
        val properties = StringKeyedMap()

        properties["nominal_voltage"] = nominalVoltage.toString()
        properties["nominal_power"] = power.toString()

        return properties
    }

    override fun postStep() {
        var normalizedResitance = nominalVoltage * nominalVoltage / power
        // the clamp only applies to the resistance estimate
        val clampedTemperature = if (temperature > 5390.0) 5390.0 else temperature

        // The resistance comes from the nominal cold value V²/P, for example 230²/60 ≈ 881.7,
        // scaled by a fitted function of temperature.
        resistance = normalizedResitance * (1.26104 - 4.90662 * Math.sqrt(17.1839 / clampedTemperature - 0.00318794) - 7.8569 / (clampedTemperature - 187.56))
        // thermal capacity and cooling scale with the nominal power
        normalizedResitance = power * 1.57e-4
        val heatCapacity = normalizedResitance * thermalCoefficientA / 0.4
        val thermalScale = normalizedResitance * thermalCoefficientB / 0.4
        // Heating adds the dissipated power times the step over the heat capacity. Cooling then
        // pulls toward 300, with a time constant that grows as power falls.
        temperature += getPower() * solver.timeStep / heatCapacity
        temperature -= (temperature - ambientTemp) * solver.timeStep / (thermalScale * (2600 / power))
    }

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
    }

    class StringKeyedMap : HashMap<String, String>()

    override fun applyAttribute(labelAttribute: LabelAttribute) {
        when (labelAttribute) {
            is BulbVoltage -> nominalVoltage = labelAttribute.value.toInt()
            is PowerComponent -> power = labelAttribute.value
        }
        super.applyAttribute(labelAttribute)
    }

    override fun getTerminals(): List<LabelAttribute> {
        return super.getTerminals().apply {
            this as ArrayList
            val bulbVoltage = BulbVoltage("V").apply {
                value = nominalVoltage.toDouble()
            }

            val bulbPower = PowerComponent("W").apply {
                value = power
            }

            add(bulbVoltage)
            add(bulbPower)
        }
    }
}
