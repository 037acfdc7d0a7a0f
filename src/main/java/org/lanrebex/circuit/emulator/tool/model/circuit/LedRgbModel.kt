/*
 * Models an RGB LED with a shared terminal: three diode models run from the R, G and B terminals
 * (0, 1 and 2) to a common terminal 3. prepare stamps each diode with its color terminal's voltage
 * minus terminal 3's voltage. updateState stores each diode's current, negated, on its color
 * terminal and puts the balancing total on terminal 3. step and getPower then read these stored
 * currents. The only configurable value is the brightness current, and the JSON constructor
 * requires it.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentModel
import attribute.BrightnessAttribute
import attribute.LabelAttribute
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.element.LedDefaults
import solver.engine.SimulationEngine
import solver.engine.CircuitErrors

class LedRgbModel : BaseChipModel {
    val redLed = LedDefaults.DEFAULT_LED.createDiodeModel()
    val greenLed = LedDefaults.DEFAULT_LED.createDiodeModel()
    val blueLed = LedDefaults.DEFAULT_LED.createDiodeModel()

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    override fun step() {
        // current through an LED is too high
        for (i in 0..3) {
            // Checks all four terminals, including the shared one, which carries the three diode
            // currents added together.
            val voltDiff = terminals[i].current
            if (Math.abs(voltDiff) > 1e12) {
                solver.stop(CircuitErrors.CircuitError.MAX_CURRENT, this, null)
                return
            }
        }
    }

    override val componentType: ComponentType
        get() = ComponentType.LED_RGB

    override fun layoutTerminals(x: Int, y: Int) {
        // The colors stack on the west side, with red at y + 32, green at y and blue at y - 32;
        // the shared terminal is alone on the east side.
        terminals[0] = Terminal(x - 96, y + 32, Terminal.Side.W, "R")
        terminals[1] = Terminal(x - 96, y, Terminal.Side.W, "G")
        terminals[2] = Terminal(x - 96, y - 32, Terminal.Side.W, "B")
        terminals[3] = Terminal(x + 96, y, Terminal.Side.E, "")
    }

    override fun prepare() {
        super.prepare()
        val r = getVoltage2(0) - getVoltage2(3)
        // All three diodes use node 3 as their second node, so their currents meet there.
        redLed.stamp(r, getNode(0), getNode(3))
        val g = getVoltage2(1) - getVoltage2(3)
        greenLed.stamp(g, getNode(1), getNode(3))
        val b = getVoltage2(2) - getVoltage2(3)
        blueLed.stamp(b, getNode(2), getNode(3))
    }

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        redLed.engine = solver
        greenLed.engine = solver
        blueLed.engine = solver
    }

    override fun updateState() {
        terminals[0].current = -redLed.diodeCurrent(getVoltage2(0) - getVoltage2(3))
        terminals[1].current = -greenLed.diodeCurrent(getVoltage2(1) - getVoltage2(3))
        terminals[2].current = -blueLed.diodeCurrent(getVoltage2(2) - getVoltage2(3))
        // Terminal 3 takes the negated total of the color terminals, so the four currents sum to
        // zero; with diode currents of 10, 5 and 0 mA, the color terminals hold -10, -5 and 0 mA
        // and terminal 3 holds 15 mA.
        terminals[3].current = -(terminals[0].current + terminals[1].current + terminals[2].current)
    }

    override val properties: Map<String, String>
        get() = mutableMapOf(Pair("brightness_current", brightnessCurrent.toString()))

    override fun copy(): ComponentModel {
        val cc = super.copy() as LedRgbModel
        cc.brightnessCurrent = this.brightnessCurrent
        return cc
    }

    override val terminalCount: Int get() {
        return 4
    }

    override fun init() {
        super.init()
        redLed.notifyNodes(getNode(0), getNode(3))
        greenLed.notifyNodes(getNode(1), getNode(3))
        blueLed.notifyNodes(getNode(2), getNode(3))
    }

    override fun getPower(): Double {
        // Each term multiplies a color diode's voltage by the current stored on its color
        // terminal; terminal 3 adds no separate term because its voltage is the reference in every
        // difference.
        return (getVoltage2(0) - getVoltage2(3)) * terminals[0].current +
                (getVoltage2(1) - getVoltage2(3)) * terminals[1].current +
                (getVoltage2(2) - getVoltage2(3)) * terminals[2].current
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is BrightnessAttribute) {
            brightnessCurrent = attribute.value
        }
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
            return list
        }

    constructor(json: ModelJson) : super(json) {
        brightnessCurrent = (json.additionalData["brightness_current"]!! as String).toDouble()
    }

    @JvmField
    var brightnessCurrent = 0.02
}
