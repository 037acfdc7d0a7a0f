/*
 * A one-terminal probe that reports the voltage at its terminal, either as is or as a running
 * statistic chosen by mathMode. prepare feeds each step's voltage into history only while a
 * statistic is selected. measuredValue reads the raw value or the statistic for the current mode,
 * and both a VOLTAGE measurement and an amplitude resolve go through it. The mode is saved under
 * "math_mode", restored by the JSON constructor and switched by applying one of six Math*
 * attributes.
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
import solver.element.CircuitNode
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import scope.Attribute
import app.scene.Prefix
import app.scene.RunningStats

class ProbeModel : BaseCircuitModel {
  @JvmField
  var mathMode: Prefix = Prefix.NONE
  /**
   * Nothing in this class clears the history, so samples gathered under one mode remain when
   * switching to another.
   */
  val history = RunningStats()

  constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)
  constructor(modelJson: ModelJson) : super(modelJson) {
    // getValue throws when "math_mode" is absent, and valueOf throws for a name that is not a
    // Prefix constant.
    mathMode = Prefix.valueOf(modelJson.additionalData.getValue("math_mode"))
  }

  override val componentType: ComponentType get() {
    return ComponentType.PROBE
  }

  override val terminalCount: Int
    get() = 1

  override fun getElectricValue(): Double {
      return terminals[0].voltage
    }

  override val properties: Map<String, String> get() {
    val value = mathMode.name
    return mapOf(Pair("math_mode", value))
  }

  override fun getMeasurement(attr: Attribute): Double {
    if (attr == Attribute.VOLTAGE) {
      // Only voltage uses the selected statistic; other attributes go to super.
      return measuredValue
    }
    return super.getMeasurement(attr)
  }

  override fun layoutTerminals(x: Int, y: Int) {
    // The single terminal sits 64 units above the anchor.
    terminals[0] = CircuitNode(x, y - 64)
  }

  val measuredValue: Double
    get() {
      return if (mathMode == Prefix.NONE) electricValue
      else history.getStatistic(mathMode)
    }

  override fun prepare() {
    if (mathMode != Prefix.NONE) {
      history.add(electricValue)
    }
  }

  override fun copy(): ComponentModel {
    val copy = super.copy() as ProbeModel
    copy.mathMode = mathMode
    return copy
  }

  override fun applyAttribute(attribute: LabelAttribute) {
    when (attribute) {
      is MathDefaultValue -> mathMode = Prefix.NONE
      is MathAverage -> mathMode = Prefix.AVG
      is MathPeakToPeak -> mathMode = Prefix.P_TO_P
      is MathRms -> mathMode = Prefix.RMS
      is MathMin -> mathMode = Prefix.MIN
      is MathMax -> mathMode = Prefix.MAX
      else -> super.applyAttribute(attribute)
    }
  }

  override fun resolve(attribute: LabelAttribute): LabelAttribute {
    if (attribute is AmplitudeProperty) {
      attribute.value = measuredValue
    }
    return attribute
  }

  override fun getAttributes(): List<LabelAttribute> {
    val list = super.getAttributes()
    val attributes = list as ArrayList<LabelAttribute>
    // The six mode choices are all labelled in volts and carry no value; applying one of them
    // selects its mode.
    attributes.add(MathDefaultValue("V"))
    attributes.add(MathAverage("V"))
    attributes.add(MathPeakToPeak("V"))
    attributes.add(MathRms("V"))
    attributes.add(MathMin("V"))
    attributes.add(MathMax("V"))
    return list
  }
}
