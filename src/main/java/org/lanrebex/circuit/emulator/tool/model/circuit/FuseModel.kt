/*
 * Models a fuse as a resistor between its two terminals that trips once its current magnitude
 * exceeds the rated maximum. postStep sets blown and stops the solver. From then on prepare and
 * updateState use 1e9 ohms in place of the set resistance, until a RepairComponent attribute or
 * reset clears the flag.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.FuseResistance
import attribute.LabelAttribute
import attribute.MaxCurrentComponent
import attribute.RepairComponent
import app.resource.ComponentModel
import solver.engine.CircuitErrors
import kotlin.math.abs
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class FuseModel : BaseCircuitModel {
    @JvmField
    var blown = false
    @JvmField
    var resistance = 0.0
    @JvmField
    var maxCurrent = 0.0

    /**
     * Only this constructor sets the 0.063 ohm resistance and 1 A rating.
     */
    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        resistance = 0.063
        maxCurrent = 1.0
    }

    constructor(model: ModelJson) : super(model)

    override val componentType: ComponentType
        get() = ComponentType.FUSE

    override fun updateState() {
        // Divides electricValue by the same resistance that prepare stamped; for example, 0.063
        // over 0.063 ohms gives 1.0.
        setAllCurrents(0, electricValue / if (blown) 1e9 else resistance)
    }

    override fun prepare() {
        val left: Int = getNode(0)
        val right: Int = getNode(1)
        // a blown fuse is modelled as a near-open resistance
        solver.stampResistor(if (blown) 1e9 else resistance, left, right)
    }

    override fun postStep() {
        // The trip check reads terminal 0's current.
        val current: Double = terminals[0].current
        // Once the fuse is blown, no further check runs, so the solver is stopped only once per
        // blow.
        if (blown) return
        // The comparison is strict: with a 1.0 rating, a current of exactly 1.0 does not trip.
        if (abs(current) > maxCurrent) {
            blown = true
            solver.stop(CircuitErrors.CircuitError.BLOWN_FUSE, this, null)
        }
    }

    override fun init() {
        solver.markNodeDirty(getNode(0))
        solver.markNodeDirty(getNode(1))
    }

    public override fun copy(): ComponentModel {
        val model = super.copy() as FuseModel
        model.resistance = resistance
        model.maxCurrent = maxCurrent
        return model
    }

    override fun isBulb(): Boolean = true

    override fun applyAttribute(attribute: LabelAttribute) {
        // RepairComponent only clears blown; the resistance and rating stay as set.
        if (attribute is FuseResistance) resistance = attribute.value
        else if (attribute is MaxCurrentComponent) maxCurrent = attribute.value
        else if (attribute is RepairComponent) blown = false
        super.applyAttribute(attribute)
    }

    override val properties: Map<String, String>
        get() = object : HashMap<String, String>() {}.apply {
            put("resistance", resistance.toString())
            put("max_current", maxCurrent.toString())
            put("max_power", "2")
            put("blown", blown.toString())
        }

    override fun getAttributes(): List<LabelAttribute> {
            val attributes = super.attributes as ArrayList<LabelAttribute>
            // A blown fuse offers just the repair attribute. Otherwise the resistance attribute is
            // added inside the branch, and the rating becomes the value appended after it.
            attributes.add(
                if (blown) RepairComponent() else {
                    val current: LabelAttribute = FuseResistance("Ω")
                    current.value = resistance
                    attributes.add(current)
                    val rating: LabelAttribute = MaxCurrentComponent()
                    rating.value = maxCurrent
                    rating
                }
            )
            return attributes
        }

    override fun reset() {
        super.reset()
        // Cleared after the base reset, so a reset circuit starts with an intact fuse.
        blown = false
    }
}
