/*
 * Models a switch between terminals 0 and 1 controlled by the voltage on terminal 2. Each prepare
 * compares that control voltage with 2.5 V, applies the inverted setting, picks a resistance and
 * stamps it between nodes 0 and 1. updateState then derives current from electricValue and that
 * same resistance. canConnect leaves terminal 2 out of every path. The two resistances and the
 * inverted flag are saved as strings and parsed back by the JSON constructor.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.LabelAttribute
import attribute.NormallyClosedSwitch
import attribute.OffResistance
import attribute.SwitchOnResistance
import app.resource.ComponentModel
import solver.element.CircuitNode
import geometry.Point2
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

open class AnalogSpstSwitchModel : BaseCircuitModel {

    @JvmField
    var resistance = 0.0
    @JvmField var closed = false
    @JvmField var onResistance = 10.0
    @JvmField var offResistance = 1e9
    @JvmField var inverted = false

    /**
     * Terminals are matched by position. Terminal 0 reports its current negated, terminal 1
     * reports its current as is, and any other point reports 0.
     */
    override fun getVoltageAt(terminalPosition: Point2): Double {
        return when (terminalPosition) {
            terminals[0].position -> -terminals[0].current
            terminals[1].position -> terminals[1].current
            else -> 0.0
        }
    }

    override fun updateState() {
        // Uses the resistance chosen in the latest prepare. Example: 5 V across 10 Ω sets all
        // currents to 0.5 A.
        setAllCurrents(electricValue / resistance)
    }

    final override val properties: Map<String, String>
        get() = mapOf(
            "on_resistance" to onResistance.toString(),
            "off_resistance" to offResistance.toString(),
            "inverted" to inverted.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.ANALOG_SPST

    /** The type whose name the info text shows. */
    fun getNameResource(): ComponentType = componentType
    final override fun isBulb(): Boolean = true

    override val terminalCount: Int
        get() = 3

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    /**
     * All three keys must be present; a missing key fails the String cast and throws.
     */
    constructor(json: ModelJson) : super(json) {
        onResistance =
            (json.additionalData["on_resistance"] as String).toDouble()
        offResistance =
            (json.additionalData["off_resistance"] as String).toDouble()
        inverted = (json.additionalData["inverted"] as String).toBoolean()
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // The switched terminals are 128 apart vertically, and the control terminal sits 32 to the
        // left at mid-height.
        terminals[0] = CircuitNode(x, y - 64)
        terminals[1] = CircuitNode(x, y + 64)
        terminals[2] = CircuitNode(x - 32, y)
    }

    final override fun copy(): ComponentModel {
        val copy = super.copy() as AnalogSpstSwitchModel
        copy.onResistance = this.onResistance
        copy.offResistance = this.offResistance
        copy.inverted = this.inverted
        return copy
    }

    final override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is SwitchOnResistance -> {
                onResistance = attribute.value
            }

            is OffResistance -> {
                offResistance = attribute.value
            }

            is NormallyClosedSwitch -> {
                // inverted is stored as the opposite of the checkbox state.
                inverted = !attribute.checked
            }
        }
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): MutableList<LabelAttribute> {
        val result = super.getAttributes()
        result.add(
            SwitchOnResistance().apply {
                value = onResistance
            }
        )
        result.add(
            OffResistance().apply {
                value = offResistance
            }
        )
        result.add(
            NormallyClosedSwitch().apply {
                checked = inverted
            }
        )
        return result
    }

    override fun canConnect(from: Int, to: Int): Boolean {
        // Any pair that includes terminal 2 is reported as unconnected, so only terminals 0 and 1
        // form a path.
        return from != 2 && to != 2
    }

    override fun init() {
        // Only marks the switched nodes; the resistor is stamped each step in prepare.
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
    }

    override fun prepare() {
        // Example: 1.2 V on terminal 2 gives closed = true and 3.3 V gives false; inverted then
        // flips the result.
        closed = getTerminalVoltage(2) < 2.5
        if (inverted) {
            closed = !closed
        }
        // The chosen value is stored in the field so that updateState divides by the same
        // resistance stamped here.
        resistance = if (closed) {
            offResistance
        } else {
            onResistance
        }
        solver.stampResistor(resistance, getNode(0), getNode(1))
    }
}
