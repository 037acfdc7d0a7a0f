/*
 * Models a one-terminal logic source that the solver sees as a voltage source set to lowValue or
 * highValue, chosen by position3. init stamps that source. The same position3 switch also decides
 * whether the part reports as an ammeter, whether canConnect accepts connections, and whether
 * updateState zeroes its currents. Attribute edits write the two voltage levels, copy carries all
 * three fields over, and properties exposes them as strings.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.HighLevelVoltage
import attribute.LabelAttribute
import attribute.LowLevelVoltage
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import geometry.Point2
import solver.element.CircuitNode

class LogicInputModel : BaseCircuitModel {

    @JvmField
    var lowValue = 0.0
    @JvmField
    var highValue = 0.0
    @JvmField
    var position3 = 0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        // New parts start with a 5.0 high level while lowValue and position3 keep their 0
        // defaults, so a fresh part drives 0.0 until position3 changes.
        highValue = 5.0
    }

    /**
     * This constructor assigns none of the three fields itself.
     */
    constructor(json: ModelJson) : super(json)

    override val outputCount: Int get() {
        return 1
    }

    override fun getVoltageAt(p: Point2): Double {
        return getValue()
    }

    override fun isFmInput(i: Int): Boolean {
        return true
    }

    override fun updateState() {
        // Only position3 == 1 zeroes the currents; every other position leaves them as they are.
        if (position3 == 1) {
            setAllCurrents(0, 0.0)
        }
    }

    override val properties: Map<String, String> get() {
        return mapOf(
            "high_value" to highValue.toString(),
            "low_value" to lowValue.toString(),
            "position" to position3.toString()
        )
    }

    override val componentType: ComponentType get() {
        return ComponentType.LOGIC_INPUT
    }

    override fun getElectricValue(): Double {
        return terminals[0].voltage
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // The single terminal sits 64 units (16 * 4) right of x, at the same y.
        terminals[0] = CircuitNode(x + 16 * 4, y)
    }

    override fun copy(): ComponentModel {
        val em = super.copy() as LogicInputModel
        em.highValue = highValue
        em.lowValue = lowValue
        em.position3 = position3
        return em
    }

    override fun isAmmeter(): Boolean {
        // Position 0 is the only state that reports as an ammeter, and canConnect accepts
        // connections under the same condition.
        return position3 == 0
    }

    override val terminalCount: Int get() {
        return 1
    }

    override fun init() {
        // Any position3 other than 0 selects highValue; with constructor defaults, position3 = 1
        // stamps 5.0 and position3 = 0 stamps 0.0.
        val d = if (position3 == 0) lowValue else highValue
        solver.stampVoltageSource(0, getNode(0), terminals[0].rank, d)
    }

    override fun canConnect(x: Int, y: Int): Boolean {
        return position3 == 0
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is HighLevelVoltage) {
            highValue = attribute.value
        } else if (attribute is LowLevelVoltage) {
            lowValue = attribute.value
        }
        // The base class still receives every attribute, including the two voltage levels handled
        // above.
        super.applyAttribute(attribute);
    }

    override fun getAttributes(): List<LabelAttribute> {
        val l0 = HighLevelVoltage()
        l0.value = highValue
        val l1 = LowLevelVoltage()
        l1.value = lowValue
        // Only the two voltage levels are offered, high first; position3 has no attribute.
        return listOf(l0, l1)
    }

}
