/*
 * Models an 8x8 LED matrix with eight column terminals (0-7) and eight row terminals (8-15). LED n
 * = 8*row + column sits between row node 8+row and column node column. prepare stamps each diode
 * with the row voltage minus the column voltage. updateState recomputes each diode's current into
 * voltages and sums those currents onto the terminals, and step stops the solver if any stored
 * value passes 1e12. All 64 LEDs share one wavelength and one brightness current, which move
 * through properties, attributes, resolve and the JSON constructor.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.BrightnessAttribute
import attribute.LabelAttribute
import attribute.RecolorAttribute
import kotlin.math.abs
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.element.LedDefaults
import solver.engine.SimulationEngine
import solver.engine.CircuitErrors

class LedMatrixModel : BaseChipModel {
    @JvmField
    val voltages = Array(64) {
        0.0
    }

    /**
     * Index n = 8*row + column; prepare, init and updateState all walk the LEDs in this order.
     */
    val leds = Array(64) {
        LedDefaults.DEFAULT_LED.createDiodeModel()
    }

    /** The graphic drawing this matrix while it is shown (it sets and clears it). */
    @JvmField
    var view: Any? = null

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    override fun step() {
        // current through an LED is too high
        for (i in voltages.indices) {
            // There is no early return, so each entry over 1e12 makes its own stop call within the
            // same step.
            if (abs(voltages[i]) > 1e12) {
                solver.stop(CircuitErrors.CircuitError.MAX_CURRENT, this, null)
            }
        }
    }

    override val componentType: ComponentType
        get() = ComponentType.LED_MATRIX

    override fun layoutTerminals(x: Int, y: Int) {
        // column terminals
        for (i in 0 until 8) {
            // Columns run from x - 96 (i = 0) to x + 128 (i = 7), all at y - 160.
            terminals[i] = Terminal(x + (i + 1) * 32 - 128, y - 160, Terminal.Side.S, "")
        }
        // row terminals
        for (i in 0 until 8) {
            // Rows run from y - 96 to y + 128 at x - 160, so terminal 8 + i is row i.
            terminals[8 + i] = Terminal(x - 160, y + (i + 1) * 32 - 128, Terminal.Side.W, "")
        }
    }

    override fun prepare() {
        super.prepare()
        var n = 0
        for (i in 0 until 8) {
            for (j in 0 until 8) {
                // The voltage is taken as row minus column, the same orientation as the node pair
                // passed to stamp.
                val diodeVoltDiff = getVoltage2(8 + i) - getVoltage2(j)
                leds[n++].stamp(diodeVoltDiff, getNode(8 + i), getNode(j))
            }
        }
    }

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        var i = 0
        while (i < leds.size) {
            leds[i].engine = solver
            i++
        }
    }

    override fun updateState() {
        for (i in 0 until 8) {
            // Column currents build up with += below, so they must start from zero on every call
            // or they would add onto the previous call's totals.
            terminals[i].current = 0.0
        }
        var n = 0
        for (i in 0 until 8) {
            var rowCurrent = 0.0
            for (j in 0 until 8) {
                val diodeVoltDiff = getVoltage2(8 + i) - getVoltage2(j)
                voltages[n] = leds[n].diodeCurrent(diodeVoltDiff)
                rowCurrent += voltages[n]
                terminals[j].current += voltages[n]
                n++
            }
            // Each row terminal gets the negated sum of its eight LEDs and each column gets the
            // sum of its eight, so the 16 terminal currents total zero.
            terminals[8 + i].current = -rowCurrent
        }

    }

    override val properties: Map<String, String>
        get() = mapOf(
            Pair("wavelength", wavelength.toString()),
            Pair("brightness_current", brightnessCurrent.toString())
        )

    override fun copy(): ComponentModel {
        val cc = super.copy() as LedMatrixModel
        cc.wavelength = this.wavelength
        cc.brightnessCurrent = this.brightnessCurrent
        return cc
    }

    override val terminalCount: Int get() {
        // Eight columns plus eight rows.
        return 64 / 4
    }

    override fun init() {
        super.init()
        var i = 0
        while (i < leds.size) {
            // i / 8 is the row and i % 8 is the column, matching prepare's order; for example, LED
            // 19 gets row node 10 and column node 3.
            leds[i].notifyNodes(getNode(8 + i / 8), getNode(i % 8))
            i++
        }
    }

    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is RecolorAttribute) {
            // Fills a recolor attribute with the shared wavelength; any other attribute is
            // returned unchanged.
            attribute.value = wavelength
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

    override fun isBulb(): Boolean {
        return true
    }

    override fun getAttributes(): List<LabelAttribute> {
            val list = super.attributes as ArrayList<LabelAttribute>
            val color = RecolorAttribute()
            color.value = wavelength
            val bri = BrightnessAttribute()
            bri.value = brightnessCurrent
            list.add(color)
            list.add(bri)
            return list
        }

    constructor(json: ModelJson) : super(json) {
        // wavelength is required; brightness_current is optional and otherwise stays at its 0.02
        // default.
        wavelength = (json.additionalData["wavelength"]!! as String).toDouble()
        if (json.additionalData.containsKey("brightness_current")) {
            brightnessCurrent = (json.additionalData["brightness_current"]!! as String).toDouble()
        }
    }

    @JvmField
    var wavelength = 500.0

    @JvmField
    var brightnessCurrent = 0.02
}
