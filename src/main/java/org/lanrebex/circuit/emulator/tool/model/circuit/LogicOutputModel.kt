/*
 * Models a one-terminal logic probe that reports its terminal's voltage as its electric value and
 * refuses connections through canConnect. It holds a threshold voltage that flows through the
 * ThresholdVoltage attribute, copy and properties. Nothing in this class compares the terminal
 * voltage against that threshold.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.LabelAttribute
import attribute.ThresholdVoltage
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.element.CircuitNode

class LogicOutputModel : BaseCircuitModel {
    @JvmField
    var threshold = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        // New parts start at a 2.5 threshold. The JSON constructor does not set it here.
        threshold = 2.5
    }

    constructor(json: ModelJson) : super(json)

    override val properties: Map<String, String> get() {
        return mapOf(
            "threshold" to threshold.toString()
        )
    }

    override val componentType: ComponentType get() {
        return ComponentType.LOGIC_OUTPUT
    }

    override fun getElectricValue(): Double {
        return terminals[0].voltage
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // Same layout as the logic input: one terminal 64 units right of x.
        terminals[0] = CircuitNode(x + 16 * 4, y)
    }

    override fun copy(): ComponentModel {
        val em = super.copy() as LogicOutputModel
        em.threshold = threshold
        return em
    }

    override val terminalCount: Int get() {
        return 1
    }

    override fun canConnect(x: Int, y: Int): Boolean {
        return false
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is ThresholdVoltage) {
            threshold = attribute.value
        }
        // The base class still receives every attribute after the threshold is taken.
        super.applyAttribute(attribute);
    }

    override fun getAttributes(): List<LabelAttribute> {
        // The attribute is labeled with the unit V.
        val l0 = ThresholdVoltage("V")
        l0.value = threshold
        return listOf(l0)
    }
}
