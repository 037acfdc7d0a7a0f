/*
 * Models a display of fourteen LED segments that share one common terminal, each segment an LED
 * built from the default LED model and placed between its own terminal and the common one.
 * setSolver hands the engine to every LED, init registers each LED's node pair, prepare stamps
 * each LED with the present segment-to-common voltage, and updateState turns those voltages back
 * into terminal currents. Wavelength and brightness current travel through JSON, attributes and
 * copies under the same keys.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.BrightnessAttribute
import attribute.LabelAttribute
import attribute.RecolorAttribute
import app.resource.ComponentModel
import solver.element.DiodeElement
import solver.element.LedDefaults
import solver.engine.CircuitErrors
import solver.engine.SimulationEngine
import kotlin.math.abs
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side

class FourteenSegmentModel : BaseChipModel {
    /**
     * sign multiplies both the stamped voltage and the returned current, so with 1 each LED is
     * driven by its segment voltage minus the common voltage.
     */
    val sign = 1
    /**
     * leds[i] always pairs with terminals[i]; the common terminal at index 14 has no LED of its
     * own.
     */
    val leds = Array<DiodeElement>(14) { LedDefaults.DEFAULT_LED.createDiodeModel() }
    @JvmField
    var wavelength: Double = 500.0
    /** The current of full brightness, under the name the graphic reads it by. */
    @JvmField
    var maxCurrent = 0.02 // 20 mA
    /**
     * Delegates to maxCurrent, so reading or writing brightnessCurrent reads or writes that same
     * field.
     */
    var brightnessCurrent by this::maxCurrent

    constructor(x: Int, y: Int, angle: Int, flip: Boolean): super(x, y, angle, flip)

    constructor(json: ModelJson): super(json) {
        wavelength = json.additionalData.getValue("wavelength").toDouble()
        brightnessCurrent = json.additionalData.getValue("brightness_current").toDouble()
    }

    override val componentType: ComponentType
        get() = ComponentType.FOURTEEN_SEGMENT_LED
    override val outputCount: Int
        get() = 0
    override val terminalCount: Int
        get() = 15

    /**
     * Index order matters: terminals 0 to 13 are the segments matched to leds[i], and terminal 14
     * is the common terminal every other method reads. The segments sit 32 units apart, from y+96
     * down to y-96, with seven on each side.
     */
    override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = Terminal(x - 128, y + 96, Side.W, "A")
        terminals[1] = Terminal(x - 128, y + 64, Side.W, "B")
        terminals[2] = Terminal(x - 128, y + 32, Side.W, "C")
        terminals[3] = Terminal(x - 128, y, Side.W, "D")
        terminals[4] = Terminal(x - 128, y - 32, Side.W, "E")
        terminals[5] = Terminal(x - 128, y - 64, Side.W, "F")
        terminals[6] = Terminal(x - 128, y - 96, Side.W, "G1")
        terminals[7] = Terminal(x + 128, y + 96, Side.E, "G2")
        terminals[8] = Terminal(x + 128, y + 64, Side.E, "H")
        terminals[9] = Terminal(x + 128, y + 32, Side.E, "I")
        terminals[10] = Terminal(x + 128, y, Side.E, "J")
        terminals[11] = Terminal(x + 128, y - 32, Side.E, "K")
        terminals[12] = Terminal(x + 128, y - 64, Side.E, "L")
        terminals[13] = Terminal(x + 128, y - 96, Side.E, "M")
        terminals[14] = Terminal(x - 32, y - 160, Side.S, "GND")
    }

    override fun step() {
        // Only the common terminal is checked, because updateState makes its current the negated
        // sum of all segment currents.
        if (abs(terminals[14].current) > 1e12) {
            solver.stop(CircuitErrors.CircuitError.MAX_CURRENT, this, null)
        }
    }

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        // Each LED needs the engine before init and prepare call into it.
        for (i in leds.indices) leds[i].engine = solver
    }

    override fun updateState() {
        // Cleared first because the loop below accumulates into it.
        terminals[14].current = 0.0
        for (i in 0 until 14) {
            // Example: two lit segments each conducting 0.01 give those terminals -0.01 each and
            // the common terminal +0.02, so all fifteen currents sum to zero.
            terminals[i].current = -sign * leds[i].diodeCurrent(terminals[i].voltage - terminals[14].voltage)
            terminals[14].current -= terminals[i].current
        }
    }

    override fun prepare() {
        super.prepare()
        for (i in leds.indices) {
            // Each LED is stamped between its segment node and the common node, using the voltage
            // the terminals hold when prepare runs.
            leds[i].stamp(sign * (terminals[i].voltage - terminals[14].voltage), getNode(i), getNode(14))
        }
    }

    override fun init() {
        super.init()
        for (i in leds.indices) leds[i].notifyNodes(getNode(i), getNode(14))
    }

    public override fun copy(): ComponentModel {
        val model = super.copy() as FourteenSegmentModel
        model.wavelength = wavelength
        model.brightnessCurrent = brightnessCurrent
        return model
    }

    override fun isBulb(): Boolean = true

    /**
     * Fills a RecolorAttribute with the current wavelength; any other attribute is returned
     * unchanged.
     */
    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is RecolorAttribute) attribute.value = wavelength
        return attribute
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is RecolorAttribute) wavelength = attribute.value
        else if (attribute is BrightnessAttribute) brightnessCurrent = attribute.value
        super.applyAttribute(attribute)
    }

    /**
     * These keys match the ones the JSON constructor reads, so a saved model loads back with the
     * same values.
     */
    override val properties: Map<String, String>
        get() = mapOf(
            "wavelength" to wavelength.toString(),
            "brightness_current" to brightnessCurrent.toString()
        )

    /**
     * Appends the recolor attribute, then the brightness attribute, after the attributes from the
     * base class.
     */
    override fun getAttributes(): List<LabelAttribute> {
            val attributes = super.attributes as ArrayList<LabelAttribute>
            val recoloring: LabelAttribute = RecolorAttribute()
            recoloring.value = wavelength
            attributes.add(recoloring)
            val current: LabelAttribute = BrightnessAttribute()
            current.value = brightnessCurrent
            attributes.add(current)
            return attributes
        }
}
