/*
 * Models a bar of ten separate LEDs, each a diode model wired between its own west terminal 2i and
 * east terminal 2i+1. prepare stamps every diode with the voltage across its pair. updateState
 * turns that voltage into a current and writes it on both terminals with opposite signs. step
 * stops the solver when any stored current exceeds 1e12. Each LED keeps its own color in
 * wavelengths, which round-trips through properties, attributes and the JSON constructor using
 * 1-based keys.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.BrightnessAttribute
import attribute.IndexedWavelengthAttribute
import attribute.LabelAttribute
import attribute.RecolorAttribute
import kotlin.math.abs
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.element.LedDefaults
import solver.engine.SimulationEngine
import solver.engine.CircuitErrors

class LedBarModel : BaseChipModel {
    /**
     * One diode per segment, where index i pairs with terminals 2i and 2i+1; prepare, init and
     * updateState all use this same mapping.
     */
    val leds = Array(10) {
        LedDefaults.DEFAULT_LED.createDiodeModel()
    }

    @JvmField
    var wavelengths = ArrayList<Double>()

    @JvmField
    var brightnessCurrent = 0.02

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        for (i in 0 until 10) {
            // Default color scheme
            wavelengths.add(500.0)
        }
    }

    override fun step() {
        // current through an LED is too high
        for (i in leds.indices) {
            // Terminal current fields hold the LED current written by updateState, so this checks
            // the anode-side current of each LED.
            val voltDiff = terminals[i * 2].current
            // Any stored current with a magnitude over 1e12 stops the simulation with MAX_CURRENT;
            // returning at once makes only one stop call per step, even when several LEDs exceed
            // the limit.
            if (abs(voltDiff) > 1e12) {
                solver.stop(CircuitErrors.CircuitError.MAX_CURRENT, this, null)
                return
            }
        }
    }

    override val componentType: ComponentType
        get() = ComponentType.LED_BAR

    override fun layoutTerminals(x: Int, y: Int) {
        for (i in 0 until 10) {
            // Pair i sits at y + 160 - 32i, so LED 0 is at y + 160 and LED 9 at y - 128, with west
            // terminals at x - 96 and east terminals at x + 96.
            terminals[i * 2] = Terminal(x - 96, y + 160 - i * 32, Terminal.Side.W, "")
            terminals[i * 2 + 1] = Terminal(x + 96, y + 160 - i * 32, Terminal.Side.E, "")
        }
    }

    override fun prepare() {
        super.prepare()
        for (i in leds.indices) {
            val diodeVoltDiff = getVoltage2(2 * i) - getVoltage2(2 * i + 1)
            // Each diode is stamped with V(2i) - V(2i+1) and given its node pair in the same
            // order.
            leds[i].stamp(diodeVoltDiff, getNode(2 * i), getNode(2 * i + 1))
        }
    }

    /**
     * Hands the chip's engine to every diode model so that all ten share it.
     */
    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        var i = 0
        while (i < leds.size) {
            leds[i].engine = solver
            i++
        }
    }

    override fun updateState() {
        for (i in leds.indices) {
            val diodeVoltDiff = getVoltage2(2 * i) - getVoltage2(2 * i + 1)
            val diodeCurrent = leds[i].diodeCurrent(diodeVoltDiff)
            // The two terminals of a segment carry equal and opposite values, so they sum to zero;
            // step reads the even-index one.
            terminals[2 * i].current = -diodeCurrent
            terminals[2 * i + 1].current = diodeCurrent
        }
    }

    override val properties: Map<String, String>
        get() {
            // LinkedHashMap keeps the order led_1 to led_10 and then brightness_current; the
            // numbers are 1-based to match the keys the JSON constructor reads.
            val props = LinkedHashMap<String, String>()
            for (i in leds.indices) {
                props["led_${i + 1}_wavelength"] = wavelengths[i].toString()
            }
            props["brightness_current"] = brightnessCurrent.toString()
            return props
        }

    override fun copy(): ComponentModel {
        val cc = super.copy() as LedBarModel
        // Gives the copy its own list, so later color edits on one model do not change the other.
        cc.wavelengths = this.wavelengths.toMutableList() as ArrayList<Double>
        cc.brightnessCurrent = this.brightnessCurrent
        return cc
    }

    override val terminalCount: Int get() {
        return 20
    }

    override fun init() {
        super.init()
        var i = 0
        while (i < leds.size) {
            leds[i].notifyNodes(getNode(2 * i), getNode(2 * i + 1))
            i++
        }
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is RecolorAttribute) {
            for (i in wavelengths.indices) {
                // A recolor sets all ten LEDs to the same wavelength.
                wavelengths[i] = attribute.value
            }
        } else if (attribute is IndexedWavelengthAttribute) {
            // The attribute index is 1-based, so index 3 writes wavelengths[2], and an index
            // outside 1..10 throws.
            wavelengths[attribute.index - 1] = attribute.value
        } else if (attribute is BrightnessAttribute) {
            brightnessCurrent = attribute.value
        }
        // The base class also receives every attribute, including the ones matched above.
        super.applyAttribute(attribute)
    }

    override fun isBulb(): Boolean {
        return true
    }

    override fun getAttributes(): List<LabelAttribute> {
            val list = super.attributes as ArrayList<LabelAttribute>
            val bri = BrightnessAttribute()
            bri.value = brightnessCurrent
            list.add(bri)
            val color = RecolorAttribute()
            // The recolor entry shows LED 1's wavelength as the representative value, because
            // individual LEDs may differ.
            color.value = wavelengths.first()
            list.add(color)
            for (i in wavelengths.indices) {
                // Indexes 1..10 match what applyAttribute expects.
                val color2 = IndexedWavelengthAttribute(i + 1)
                color2.value = wavelengths[i]
                list.add(color2)
            }
            return list
        }

    constructor(json: ModelJson) : super(json) {
        for (i in 0 until 10) {
            wavelengths.add((json.additionalData["led_" + (i + 1) + "_wavelength"]!! as String).toDouble())
        }
        if (json.additionalData.containsKey("brightness_current")) {
            brightnessCurrent = (json.additionalData["brightness_current"]!! as String).toDouble()
        }
    }
}
