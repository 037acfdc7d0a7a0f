/*
 * Models a solar cell as an equivalent circuit. A current source set by shortCurrent and the panel
 * tilt, a shunt diode, and a shunt resistor of openVoltage / shortCurrent all sit between terminal
 * 0 and an internal node, and seriesResistance runs from that node to terminal 1. init stamps the
 * linear parts once, prepare restamps the diode each step from its present voltage, and
 * updateState sets the terminal currents from the drop across the series resistor. ratio must be
 * recomputed whenever openVoltage or shortCurrent changes, which the JSON constructor,
 * applyAttribute and copy each do.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AmplitudeProperty
import attribute.LabelAttribute
import attribute.OpenCircuitVoltage
import attribute.SeriesResistor
import attribute.ShortCircuitCurrent
import attribute.TiltAngle


import solver.element.CircuitNode
import solver.element.DiodeElement
import solver.element.LedDefaults

import solver.engine.SimulationEngine

import kotlin.math.cos

import app.resource.ComponentModel

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType


class SolarCellModel : BaseCircuitModel {
    var openVoltage: Double = 40.0
    var shortCurrent: Double = 9.0
    @JvmField
    var seriesResistance: Double = 1.0
    @JvmField
    var tiltAngle: Int = 45
    val cell: DiodeElement = LedDefaults.DEFAULT.createDiodeModel()
    /**
     * Shunt resistance in ohms: 40 / 9 ≈ 4.44 with the defaults. A shortCurrent of 0 makes it
     * infinite, or NaN if openVoltage is also 0.
     */
    @JvmField
    var ratio: Double = openVoltage / shortCurrent

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    constructor(json: ModelJson) : super(json) {
        openVoltage = json.additionalData.getValue("open_voltage").toDouble()
        shortCurrent = json.additionalData.getValue("short_current").toDouble()
        seriesResistance = json.additionalData.getValue("series_resistance").toDouble()
        // All four keys are required, since getValue throws when one is absent.
        tiltAngle = json.additionalData.getValue("tilt_angle").toInt()
        ratio = openVoltage / shortCurrent
    }

    /**
     * Counts only the two external terminals; the internal node is reported separately by
     * getInternalNodeCount.
     */
    override val terminalCount: Int get() {
        return 2
    }

    override fun getInternalNodeCount(): Int = 1

    override fun setSolver(engine: SimulationEngine) {
        solver = engine
        cell.engine = engine
    }

    override fun updateState() {
        // The current through the series resistor, from the internal node to terminal 1, is
        // applied to every terminal; e.g. 2 V across 1 Ω gives 2 A.
        setAllCurrents((terminals[2].voltage - terminals[1].voltage) / seriesResistance)
    }

    override val properties: Map<String, String>
        get() = mapOf(
            "open_voltage" to openVoltage.toString(),
            "short_current" to shortCurrent.toString(),
            "series_resistance" to seriesResistance.toString(),
            "tilt_angle" to tiltAngle.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.SOLAR_CELL

    override fun getElectricValue(): Double = terminals[1].voltage - terminals[0].voltage

    override fun layoutTerminals(x: Int, y: Int) {
        // Index 2 is the internal node at the component's centre, created with two flags that the
        // external pins at indices 0 and 1 don't pass.
        this.terminals = arrayOf(
            CircuitNode(x, y - 64),
            CircuitNode(x, y + 64),
            CircuitNode(x, y, false, true)
        )
    }

    override fun prepare() {
        cell.stamp(terminals[0].voltage - terminals[2].voltage, this.getNode(0), this.getNode(2))
    }

    override fun copy(): ComponentModel {
        val solarCellModel: SolarCellModel = super.copy() as SolarCellModel
        solarCellModel.openVoltage = this.openVoltage
        solarCellModel.shortCurrent = this.shortCurrent
        solarCellModel.seriesResistance = this.seriesResistance
        solarCellModel.tiltAngle = this.tiltAngle
        solarCellModel.ratio = this.openVoltage / this.shortCurrent
        return solarCellModel
    }

    override fun init() {
        solver.stampResistor(ratio, this.getNode(0), this.getNode(2))
        solver.stampResistor(seriesResistance, this.getNode(2), this.getNode(1))
        // Source strength follows the tilt of the panel and is never negative
        var rotation = 90 - tiltAngle
        var conductance = cos(rotation * 3.141592653589793 / 180.0) * shortCurrent
        if (conductance < 0.0) {
            conductance = 0.0
        }
        solver.stampCurrentSource(conductance, this.getNode(0), this.getNode(2))
        // The diode registers the same node pair that prepare later stamps it across.
        cell.notifyNodes(this.getNode(0), this.getNode(2))
    }

    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is AmplitudeProperty) {
            attribute.value = this.electricValue
        }
        return attribute
    }

    /** The voltage across the cell's diode (terminal 0 to the inner node). */
    fun getVoltageDrop(): Double = terminals[0].voltage - terminals[2].voltage

    /**
     * Returns the product of the inherited value and getElectricValue's
     * terminal-1-minus-terminal-0 voltage.
     */
    override fun getPower(): Double {
        val power = electricValue
        return this.value * power
    }

    /**
     * Changing either openVoltage or shortCurrent recomputes ratio; tilt is stored truncated to an
     * integer, so e.g. 30.9 becomes 30.
     */
    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is OpenCircuitVoltage) {
            openVoltage = attribute.value
            ratio = openVoltage / shortCurrent
        } else if (attribute is ShortCircuitCurrent) {
            shortCurrent = attribute.value
            ratio = openVoltage / shortCurrent
        } else if (attribute is SeriesResistor) {
            seriesResistance = attribute.value
        } else if (attribute is TiltAngle) {
            tiltAngle = attribute.value.toInt()
        }
        super.applyAttribute(attribute)
    }

    override fun isBulb(): Boolean {
        return true
    }

    /**
     * Appends the four settings, each with its unit label, to the inherited list; tilt is widened
     * back to Double for display.
     */
    override fun getAttributes(): MutableList<LabelAttribute> {
            val attributes = super.attributes

            val openVoltageAttr = OpenCircuitVoltage("V")
            openVoltageAttr.value = this.openVoltage

            val shortCurrentAttr = ShortCircuitCurrent("A")
            shortCurrentAttr.value = this.shortCurrent

            val seriesResistor = SeriesResistor("Ω")
            seriesResistor.value = seriesResistance

            val tiltAngleAttr = TiltAngle("°")
            tiltAngleAttr.value = tiltAngle.toDouble()

            attributes.add(openVoltageAttr)
            attributes.add(shortCurrentAttr)
            attributes.add(seriesResistor)
            attributes.add(tiltAngleAttr)
            return attributes
        }
}
