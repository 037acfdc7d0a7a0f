/*
 * Models a seven-segment display with a decimal point as eight diode elements, one for each
 * segment terminal 0–7, all returning to the shared ground terminal 8. setSolver hands the engine
 * to each diode, and init lets each diode register its node pair. prepare restamps each diode from
 * its present segment-to-ground voltage, and updateState reads the diode currents back. Wavelength
 * and brightness current round-trip through JSON, properties, attributes and copy.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.BrightnessAttribute
import attribute.LabelAttribute
import attribute.RecolorAttribute


import solver.element.DiodeElement
import solver.element.LedDefaults

import solver.engine.CircuitErrors
import solver.engine.SimulationEngine

import kotlin.math.abs

import app.resource.ComponentModel

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType


class SevenSegmentModel : BaseChipModel {
    /**
     * Multiplies the segment voltage in prepare and scales the read-back current in updateState;
     * at 1, both pass through unchanged.
     */
    val segmentGain: Int = 1
    /**
     * Index i pairs with terminal i; index 7 is the decimal point.
     */
    val segments: Array<DiodeElement> = Array(8) {
        LedDefaults.DEFAULT_LED.createDiodeModel()
    }
    @JvmField
    var wavelength: Double = 500.0
    @JvmField
    var brightnessCurrent: Double = 0.02

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    /**
     * wavelength is required (getValue throws if it is absent), while brightness_current is
     * optional and falls back to 0.02.
     */
    constructor(json: ModelJson) : super(json) {
        wavelength = json.additionalData.getValue("wavelength").toDouble()
        if (json.additionalData.containsKey("brightness_current")) {
            brightnessCurrent = json.additionalData.getValue("brightness_current").toDouble()
        }
    }

    override fun step() {
        // Stops the simulation with a MAX_CURRENT error once the ground terminal's current
        // magnitude exceeds 1e12.
        if (abs(terminals[8].current) > 1.0E12) {
            solver.stop(CircuitErrors.CircuitError.MAX_CURRENT, this, null)
        }
    }

    override fun setSolver(engine: SimulationEngine) {
        solver = engine
        for (segment in segments) {
            segment.engine = engine
        }
    }

    override val outputCount: Int
        get() = 0

    override fun updateState() {
        // The common ground terminal carries the sum of all segment currents
        terminals[8].current = 0.0
        for (i in 0..7) {
            // Each segment's current is its diode current for the forward voltage, negated, and
            // the ground subtracts each one. E.g. two segments each passing 0.01 A leave terminals
            // 0 and 1 at -0.01 and terminal 8 at +0.02, so all nine sum to zero.
            terminals[i].current =
                segments[i].diodeCurrent(terminals[i].voltage - terminals[8].voltage) * -segmentGain.toDouble()
            terminals[8].current = terminals[8].current - terminals[i].current
        }
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "wavelength" to wavelength.toString(),
            "brightness_current" to brightnessCurrent.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.SEVEN_SEGMENT_LED

    /**
     * Segment pins A–G run down the west side 32 units apart; DP and GND sit on the south edge.
     */
    override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = Terminal(x - 128, y + 96, Terminal.Side.W, "A")
        terminals[1] = Terminal(x - 128, y + 64, Terminal.Side.W, "B")
        terminals[2] = Terminal(x - 128, y + 32, Terminal.Side.W, "C")
        terminals[3] = Terminal(x - 128, y, Terminal.Side.W, "D")
        terminals[4] = Terminal(x - 128, y - 32, Terminal.Side.W, "E")
        terminals[5] = Terminal(x - 128, y - 64, Terminal.Side.W, "F")
        terminals[6] = Terminal(x - 128, y - 96, Terminal.Side.W, "G")
        terminals[7] = Terminal(x + 32, y - 160, Terminal.Side.S, "DP")
        terminals[8] = Terminal(x - 32, y - 160, Terminal.Side.S, "GND")
    }

    override fun prepare() {
        super.prepare()
        for (i in segments.indices) {
            segments[i].stamp((terminals[i].voltage - terminals[8].voltage) * segmentGain.toDouble(), getNode(i), getNode(8))
        }
    }

    /**
     * Only the two display settings are carried over explicitly here.
     */
    override fun copy(): ComponentModel {
        val ssModel: SevenSegmentModel = super.copy() as SevenSegmentModel
        ssModel.wavelength = this.wavelength
        ssModel.brightnessCurrent = this.brightnessCurrent
        return ssModel
    }

    override val terminalCount: Int
        get() = 9

    override fun init() {
        super.init()
        for (i in segments.indices) {
            segments[i].notifyNodes(getNode(i), getNode(8))
        }
    }

    override fun isBulb(): Boolean = true

    /**
     * Fills a recolor attribute with the current wavelength so it shows the present value; other
     * attributes pass through unchanged.
     */
    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is RecolorAttribute) {
            attribute.value = this.wavelength
        }
        return attribute
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is RecolorAttribute) {
            wavelength = attribute.value
        } else if (attribute is BrightnessAttribute) {
            brightnessCurrent = attribute.value
        }
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): MutableList<LabelAttribute> {
            val attrs = super.attributes
            val recolor = RecolorAttribute()
            recolor.value = wavelength
            val brightness = BrightnessAttribute()
            brightness.value = brightnessCurrent
            attrs.add(recolor)
            attrs.add(brightness)
            return attrs
        }
}
