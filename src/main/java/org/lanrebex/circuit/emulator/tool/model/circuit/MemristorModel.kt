/*
 * Models a two-terminal memristor as a resistor whose value, currentState, moves between rOn and
 * rOff as dopeWidth changes. prepare stamps currentState between the two nodes, and updateState
 * sets current as electricValue / currentState. postStep advances dopeWidth from value and the
 * solver time step, then recomputes currentState. init marks both nodes dirty, reset zeroes
 * dopeWidth, and resolve fills editable attributes with the present resistance.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.EditableLabelAttribute
import attribute.LabelAttribute
import attribute.OffResistance
import attribute.SwitchOnResistance
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class MemristorModel : BaseCircuitModel {
    @JvmField
    var rOn = 0.0
    @JvmField
    var rOff = 0.0
    @JvmField
    var dopeWidth = 0.0
    @JvmField
    var mobility = 0.0
    @JvmField
    var currentState = 0.0
    @JvmField
    var totalWidth = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        rOn = 1000.0
        rOff = 100 * 1000.0
        mobility = 0.1e-9
        // Starts at 100.0, outside the rOn..rOff span, until the first postStep recomputes it.
        currentState = 100.0
        totalWidth = 10e-9
    }

    constructor(json: ModelJson) : super(json)

    override fun updateState() {
        // E.g. an electricValue of 5.0 with currentState 1000.0 gives 0.005.
        setAllCurrents(0, this.electricValue / currentState)
    }

    override val properties: Map<String, String> get() {
        return mapOf(
            "r_on" to rOn.toString(),
            "r_off" to rOff.toString(),
            "dope_width" to dopeWidth.toString(),
            "total_width" to totalWidth.toString(),
            "mobility" to mobility.toString(),
        )
    }

    override val componentType: ComponentType get() {
        return ComponentType.MEMRISTOR
    }

    override fun prepare() {
        solver.stampResistor(currentState, getNode(0), getNode(1))
    }

    override fun copy(): ComponentModel {
        val em = super.copy() as MemristorModel
        em.rOn = rOn
        em.rOff = rOff
        return em
    }

    override fun postStep() {
        // The ratio is captured before dopeWidth moves, so the resistance set below lags the width
        // by one step.
        val oW = dopeWidth / totalWidth
        // E.g. with defaults, a value of 0.01 and a timeStep of 1e-6, the increase is 0.01 · 1e-6
        // · 0.1e-9 · 1000 / 10e-9 = 1e-7, which the clamp below cuts to totalWidth, 1e-8.
        dopeWidth += value * (solver.timeStep * mobility * rOn) / totalWidth
        // Keeping dopeWidth within 0..totalWidth holds the next ratio within 0..1, and so the
        // resistance within rOn..rOff.
        if (dopeWidth < 0.0) {
            dopeWidth = 0.0
        }
        if (dopeWidth > totalWidth) {
            dopeWidth = totalWidth
        }
        // resistance follows the doped ratio from before this step
        currentState = rOn * oW + (1 - oW) * rOff
    }

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
    }

    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is EditableLabelAttribute) {
            // Every editable attribute, whatever its kind, receives the present resistance.
            attribute.value = currentState
        }
        return attribute
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is SwitchOnResistance) {
            rOn = attribute.value
        } else if (attribute is OffResistance) {
            rOff = attribute.value
        }
        super.applyAttribute(attribute);
    }

    override fun isBulb(): Boolean {
        return true
    }

    override fun getAttributes(): List<LabelAttribute> {
        val l0 = SwitchOnResistance()
        l0.value = rOn
        val l1 = OffResistance()
        l1.value = rOff
        return (super.getAttributes() as ArrayList<LabelAttribute>).apply {
            add(l0)
            add(l1)
        }
    }

    override fun reset() {
        super.reset()
        // Only dopeWidth is cleared; currentState keeps its last value until the next postStep.
        dopeWidth = 0.0
    }
}
