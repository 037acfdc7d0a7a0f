/*
 * Measures the voltage of node 1 relative to node 0 and reports it either directly or as a running
 * statistic. The statistic is chosen by mathMode. While mathMode is not NONE, each prepare call
 * adds the present difference to the RunningStats meter. The reading then asks the meter for the
 * chosen statistic. The mode is saved under "math_mode" by its enum name, read back in the JSON
 * constructor, and switched through the six math label attributes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AmplitudeProperty
import attribute.LabelAttribute
import attribute.MathAverage
import attribute.MathDefaultValue
import attribute.MathMax
import attribute.MathMin
import attribute.MathPeakToPeak
import attribute.MathRms
import app.resource.ComponentModel
import scope.Attribute
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import app.scene.Prefix
import app.scene.RunningStats

class VoltmeterModel : BaseCircuitModel {
    @JvmField
    var mathMode = Prefix.NONE
    val meter = RunningStats()

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    constructor(json: ModelJson) : super(json) {
        if (json.additionalData.containsKey("math_mode")) {
            // valueOf throws IllegalArgumentException for a name that is not a Prefix constant,
            // and the cast fails if the stored value is not a String.
            mathMode = Prefix.valueOf(json.additionalData["math_mode"] as String)
        }
    }

    override val properties: Map<String, String> get() {
        return mapOf("math_mode" to mathMode.name)
    }

    override val componentType: ComponentType get() = ComponentType.VOLTMETER

    /**
     * With node 1 at 5 V and node 0 at 2 V, the value is 3 V; swapping the leads flips the sign.
     */
    override fun getElectricValue(): Double = this.getVoltage2(1) - this.getVoltage2(0)

    val reading: Double
        get() = if (mathMode === Prefix.NONE) electricValue else meter.getStatistic(mathMode)

    override fun getMeasurement(attr: Attribute): Double {
        if (attr === Attribute.VOLTAGE) {
            return reading
        }
        return super.getMeasurement(attr)
    }

    /**
     * No position accepts a connection, whatever the coordinates.
     */
    override fun canConnect(x: Int, y: Int): Boolean {
        return false
    }

    override fun prepare() {
        // Samples are only collected while a math mode is active, so the statistics cover only the
        // steps taken in such a mode.
        if (mathMode !== Prefix.NONE) {
            meter.add(electricValue)
        }
    }

    override fun copy(): ComponentModel {
        val nc = super.copy() as VoltmeterModel
        nc.mathMode = mathMode
        return nc
    }

    /**
     * Only an AmplitudeProperty is filled, with the same value the VOLTAGE measurement returns;
     * any other attribute comes back untouched.
     */
    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is AmplitudeProperty) {
            attribute.value = reading
        }
        return attribute
    }

    /**
     * Each math attribute only selects a mode and is not forwarded; every other attribute goes to
     * the superclass instead.
     */
    override fun applyAttribute(attribute: LabelAttribute) {
        var mode: Prefix
        when (attribute) {
            is MathDefaultValue -> {
                mode = Prefix.NONE
            }

            is MathAverage -> {
                mode = Prefix.AVG
            }

            is MathPeakToPeak -> {
                mode = Prefix.P_TO_P
            }

            is MathRms -> {
                mode = Prefix.RMS
            }

            is MathMin -> {
                mode = Prefix.MIN
            }

            is MathMax -> {
                mode = Prefix.MAX
            }

            else -> {
                super.applyAttribute(attribute)
                return
            }
        }
        mathMode = mode
    }

    override fun getAttributes(): List<LabelAttribute> {
        val list = super.getAttributes() as ArrayList<LabelAttribute>
        // The six options use volts as their unit and map one-to-one onto the cases in
        // applyAttribute.
        list.add(MathDefaultValue("V"))
        list.add(MathAverage("V"))
        list.add(MathPeakToPeak("V"))
        list.add(MathRms("V"))
        list.add(MathMin("V"))
        list.add(MathMax("V"))
        return list
    }
}
