/*
 * A one-output chip that reads pressure from the display's PRESSURE channel on each step and
 * drives its output terminal as a voltage source scaled into 0..maxOutputVoltage. prepare reads
 * the first component of the channel's edit as the current pressure. On the first read while
 * maxPressure is still negative, prepare takes the channel's scalar as full scale. Attributes set
 * the output ceiling and the full-scale pressure, and copy carries both over.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import attribute.PressureSensor
import app.resource.ComponentModel
import app.resource.ComponentKind
import com.badlogic.gdx.math.MathUtils as FloatUtils
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class PressureSensorModel : BaseChipModel {
  @JvmField
  var pressure = 0f
  @JvmField
  var maxOutputVoltage = 0.0
  @JvmField
  var maxPressure = 0.0

  constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
    maxOutputVoltage = 1.0
    // A value of -1 marks the full scale as not yet known, so prepare replaces it.
    maxPressure = -1.0
  }

  constructor(json: ModelJson) : super(json)

  override val outputCount: Int get() {
    return 1
  }

  override val terminalCount: Int
    get() = 1

  override val properties: Map<String, String> get() {
    val max = maxOutputVoltage.toString()
    val pressure = maxPressure.toString()
    return mapOf(
      Pair("max_output_voltage", max),
      Pair("max_pressure", pressure)
    )
  }

  override val componentType: ComponentType get() {
    return ComponentType.PRESSURE
  }

  override fun layoutTerminals(x: Int, y: Int) {
    // A single output terminal sits 96 units east of the anchor, labelled OUT.
    val terminal = Terminal(
      x + 96,
      y, Terminal.Side.E, "OUT"
    )
    terminal.output = true
    terminals[0] = terminal
  }

  override fun prepare() {
    val kind = ComponentKind.PRESSURE
    // When the kind cannot be removed, the step returns and the source keeps its last voltage.
    // When it can be removed but not inserted, it is reverted before returning.
    if (!display.canRemove(kind)) {
      return
    }
    if (!display.canInsert(kind)) {
      display.revert(kind)
      return
    }
    val measurement = display.createEdit(kind)
    pressure = measurement.components.first()
    // A negative maximum means it has not been taken from the sensor yet
    if (maxPressure < 0) {
      maxPressure = measurement.scalar.toDouble()
    }
    // For example, pressure 500, maxPressure 1000 and maxOutputVoltage 5 give a ratio of 0.5 and
    // 2.5 V. A reading of 1500 would give 7.5 V, clamped to 5, and a negative reading clamps to 0.
    val ratio = pressure / maxPressure
    val voltage = FloatUtils.clamp(ratio * maxOutputVoltage, 0.0, maxOutputVoltage)
    // The output terminal's rank selects which voltage source the solver updates.
    solver.updateVoltageSource(terminals[0].rank, voltage)
  }

  override fun copy(): ComponentModel {
    val copy = super.copy() as PressureSensorModel
    copy.maxOutputVoltage = maxOutputVoltage
    copy.maxPressure = maxPressure
    return copy
  }

  override fun applyAttribute(attribute: LabelAttribute) {
    if (attribute is MaxOutputVoltageAttribute) {
      maxOutputVoltage = attribute.value
    }
    if (attribute is PressureSensor) {
      maxPressure = attribute.value
    }
    super.applyAttribute(attribute)
  }

  override fun getAttributes(): List<LabelAttribute> {
    val list = super.getAttributes()
    val vmax = MaxOutputVoltageAttribute()
    vmax.value = maxOutputVoltage
    val maxPressure = PressureSensor("hPa")
    maxPressure.value = this.maxPressure
    // Appends the voltage ceiling and then the full-scale pressure, labelled in hPa, to the
    // mutable list returned by super.
    val attributes = list as ArrayList<LabelAttribute>
    attributes.add(vmax)
    attributes.add(maxPressure)
    return list
  }
}
