/*
 * Measures current as a 0 V voltage source stamped between nodes 0 and 1, so the meter adds no
 * voltage drop. The reported value is either the live reading from the base class or a running
 * statistic chosen by mathMode. Each prepare feeds the live reading into mathState, but only while
 * a statistic mode is selected. The math attributes switch modes, and the mode is saved as its
 * name under math_mode and read back by the JSON constructor.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.DefaultLabelAttribute
import attribute.LabelAttribute
import attribute.MathAverage
import attribute.MathDefaultValue
import attribute.MathMax
import attribute.MathMin
import attribute.MathPeakToPeak
import attribute.MathRms
import app.resource.ComponentModel
import element.ElementType
import scope.Attribute
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import app.scene.Prefix
import app.scene.RunningStats

class AmmeterModel : BaseCircuitModel {

    val type: ElementType = ElementType.AMMETER_VOL
    @JvmField
    var mathMode: Prefix = Prefix.NONE
    /**
     * Collects the live readings added in prepare, which getValue uses when a statistic mode is
     * active.
     */
    val mathState = RunningStats()
    /**
     * With mode NONE, returns the live base value; otherwise returns the mathState statistic for
     * the selected mode.
     */
    override fun getValue(): Double =
        if (mathMode == Prefix.NONE) {
            super.getValue()
        } else {
            mathState.getStatistic(mathMode)
        }

    /** The reading the info text shows: the live current or the chosen statistic. */
    fun computeReading(): Double = value

    override fun getPower(): Double = 0.0
    override val properties: Map<String, String>
        get() = mapOf(
            "type" to type.name,
            "math_mode" to mathMode.name
        )

    override val componentType: ComponentType
        get() = ComponentType.AMMETER
    override fun getElectricValue(): Double = terminals[0].voltage

    override val outputCount: Int
        get() = 1

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    constructor(json: ModelJson) : super(json) {
        // Only read when the key is present; otherwise the mode stays NONE. valueOf throws on a
        // name that Prefix does not define.
        if ("math_mode" in json.additionalData) {
            mathMode = Prefix.valueOf(json.additionalData["math_mode"] as String)
        }
    }

    override fun copy(): ComponentModel {
        val copy = super.copy() as AmmeterModel
        copy.mathMode = this.mathMode
        return copy
    }

    /**
     * The math attributes stop here and do not reach the base class; only the else branch
     * forwards.
     */
    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is MathDefaultValue -> {
                mathMode = Prefix.NONE
            }

            is MathAverage -> {
                mathMode = Prefix.AVG
            }

            is MathPeakToPeak -> {
                mathMode = Prefix.P_TO_P
            }

            is MathRms -> {
                mathMode = Prefix.RMS
            }

            is MathMin -> {
                mathMode = Prefix.MIN
            }

            is MathMax -> {
                mathMode = Prefix.MAX
            }

            else -> {
                super.applyAttribute(attribute)
            }
        }
    }

    /**
     * Appends six mode choices, all in amperes, after the base attributes.
     */
    override fun getAttributes(): MutableList<LabelAttribute> {
        val result = super.getAttributes()
        result.add(MathDefaultValue("A"))
        result.add(MathAverage("A"))
        result.add(MathPeakToPeak("A"))
        result.add(MathRms("A"))
        result.add(MathMin("A"))
        result.add(MathMax("A"))
        return result
    }

    override fun init() {
        solver.stampVoltageSource(getNode(0), getNode(1), terminals[0].rank, 0.0)
    }

    /**
     * Fills DefaultLabelAttribute with the current reading, which follows mathMode; other
     * attributes come back unchanged.
     */
    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is DefaultLabelAttribute) {
            attribute.value = value
        }
        return attribute
    }

    override fun getMeasurement(attr: Attribute): Double {
        // A CURRENT query returns the same mode-dependent value; other attributes are handled by
        // the base class.
        if (attr == Attribute.CURRENT) {
            return value
        }
        return super.getMeasurement(attr)
    }

    override fun prepare() {
        if (mathMode != Prefix.NONE) {
            // Adds the raw base reading rather than this.value, so the statistics are built from
            // live samples and not from earlier statistics.
            mathState.add(super.getValue())

        }
    }
}
