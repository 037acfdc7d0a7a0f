/*
 * Models a Schmitt trigger with two terminals: terminal 0 is the sensed input and terminal 1
 * drives a variable voltage source in the solver. init stamps that source once under the index
 * held in terminals[1].rank. Each step, prepare picks a target level from the input and the
 * outputHigh latch, then moves the source voltage toward that target no faster than the slew rate.
 * The five level and threshold fields round-trip under the same keys through the JSON constructor,
 * properties, attribute lists and copy.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.HighLevelVoltage
import attribute.LabelAttribute
import attribute.LowLevelVoltage
import attribute.LowerThresholdVoltage
import attribute.SlewRate
import attribute.UpperThresholdVoltage

import geometry.Point2

import kotlin.math.max
import kotlin.math.min

import app.resource.ComponentModel

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType


open class SchmittModel : BaseCircuitModel {
    @JvmField
    var outputHigh: Boolean = false
    @JvmField
    var slewRate: Double = 0.5
    @JvmField
    var lowerThreshold: Double = 1.66
    @JvmField
    var upperThreshold: Double = 3.33
    @JvmField
    var highVoltage: Double = 5.0
    @JvmField
    var lowVoltage: Double = 0.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    /**
     * Map.getValue throws if any of the five keys is missing, so saved data must carry all of
     * them; the keys match those written by properties.
     */
    constructor(json: ModelJson) : super(json) {
        highVoltage = json.additionalData.getValue("high_value").toDouble()
        lowVoltage = json.additionalData.getValue("low_value").toDouble()
        slewRate = json.additionalData.getValue("slew_rate").toDouble()
        upperThreshold = json.additionalData.getValue("upper_threshold").toDouble()
        lowerThreshold = json.additionalData.getValue("lower_threshold").toDouble()
    }

    final override val outputCount: Int
        get() = 1

    /**
     * Only the output terminal reports a voltage, taken from the inherited value; any other
     * position reads 0.0.
     */
    final override fun getVoltageAt(terminalPosition: Point2): Double {
        return if (terminals[1].position == terminalPosition) this.value else 0.0
    }

    /**
     * terminalIndex is ignored: whatever dir is passed becomes the output terminal's rank, which
     * init and prepare use as the solver's voltage-source index.
     */
    final override fun setTerminalDirection(terminalIndex: Int, dir: Int) {
        terminals[1].rank = dir
    }

    final override fun isFmInput(idx: Int): Boolean {
        return idx == 1
    }

    final override val properties: Map<String, String>
        get() = mapOf(
            "high_value" to highVoltage.toString(),
            "low_value" to lowVoltage.toString(),
            "slew_rate" to slewRate.toString(),
            "upper_threshold" to upperThreshold.toString(),
            "lower_threshold" to lowerThreshold.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.SCHMITT

    final override fun getElectricValue(): Double = terminals[0].voltage

    override fun prepare() {
        val vOut = terminals[1].voltage
        val outputTarget: Double
        // The latch flips only when the input crosses the threshold that matches its current
        // state: above upperThreshold while set, or below lowerThreshold while clear. Between the
        // thresholds neither the state nor the target changes.
        if (outputHigh) {
            if (terminals[0].voltage > upperThreshold) {
                outputHigh = false
                outputTarget = highVoltage
            } else {
                outputTarget = lowVoltage
            }
        } else if (terminals[0].voltage < lowerThreshold) {
            outputHigh = true
            outputTarget = lowVoltage
        } else {
            outputTarget = highVoltage
        }
        // Move toward the target by at most the slew rate per time step
        val stepSize = solver.timeStep * slewRate * 1.0E9
        val blended = vOut + stepSize
        // The min/max pair keeps the new value within stepSize of vOut while heading for the
        // target: rising from 0 V toward 5 V gives min(0.5, 5) = 0.5; falling from 5 V toward 0 V
        // gives max(min(5.5, 0), 4.5) = 4.5.
        val vFinal = min(blended, outputTarget)
        val floor = max(vFinal, vOut - stepSize)
        getNode(1)
        solver.updateVoltageSource(terminals[1].rank, floor)
    }

    /**
     * The superclass copy must return a SchmittModel for the cast to succeed; outputHigh is not
     * carried over, so the copy starts with it false.
     */
    final override fun copy(): ComponentModel {
        val schmittModel: SchmittModel = super.copy() as SchmittModel
        schmittModel.highVoltage = this.highVoltage
        schmittModel.lowVoltage = this.lowVoltage
        schmittModel.slewRate = this.slewRate
        schmittModel.upperThreshold = this.upperThreshold
        schmittModel.lowerThreshold = this.lowerThreshold
        return schmittModel
    }

    /**
     * Stamps the output's variable voltage source under terminals[1].rank, the same index that
     * prepare later passes to updateVoltageSource.
     */
    final override fun init() {
        val switchB = getNode(1)
        solver.stampVariableVoltageSource(0, switchB, terminals[1].rank)
    }

    /**
     * No pair of terminals is ever treated as internally connected.
     */
    final override fun canConnect(idx1: Int, idx2: Int): Boolean {
        return false
    }

    final override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is HighLevelVoltage) {
            highVoltage = attribute.value
        } else if (attribute is LowLevelVoltage) {
            lowVoltage = attribute.value
        } else if (attribute is SlewRate) {
            slewRate = attribute.value
        } else if (attribute is UpperThresholdVoltage) {
            upperThreshold = attribute.value
        } else if (attribute is LowerThresholdVoltage) {
            lowerThreshold = attribute.value
        }
        super.applyAttribute(attribute)
    }

    /**
     * Appends the five settings to the inherited list in a fixed order; the local lowerThreshold
     * shadows the field, hence the qualified this@SchmittModel read.
     */
    final override fun getAttributes(): MutableList<LabelAttribute> {
            val attrs = super.attributes

            val high = HighLevelVoltage()
            high.value = highVoltage
            val low = LowLevelVoltage()
            low.value = lowVoltage

            val rate = SlewRate("V/ns")
            rate.value = slewRate

            val upper = UpperThresholdVoltage("V")
            upper.value = upperThreshold
            val lowerThreshold = LowerThresholdVoltage("V")
            lowerThreshold.value = this@SchmittModel.lowerThreshold

            attrs.add(high)
            attrs.add(low)
            attrs.add(rate)
            attrs.add(upper)
            attrs.add(lowerThreshold)
            return attrs
        }
}
