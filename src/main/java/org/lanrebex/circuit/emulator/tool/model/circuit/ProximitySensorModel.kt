/*
 * Works like the pressure sensor but reads the display's PROXIMITY channel. It stores the
 * channel's first component in the field named pressure, scales it by maxRange into
 * 0..maxOutputVoltage and drives the output voltage source with the result. maxRange starts at -1
 * and is taken from the channel's scalar on the first read that passes the display checks. Only
 * maxOutputVoltage is exposed as an attribute, saved as a property and copied.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.LabelAttribute
import attribute.MaxOutputVoltageAttribute
import app.resource.ComponentModel
import app.resource.ComponentKind
import com.badlogic.gdx.math.MathUtils as FloatUtils
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class ProximitySensorModel : BaseChipModel {
  @JvmField
  var pressure = 0f
  @JvmField
  var maxOutputVoltage = 0.0
  @JvmField
  var maxRange = 0.0

  constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
    maxOutputVoltage = 1.0
    // A value of -1 marks the range as not yet known, so prepare replaces it.
    maxRange = -1.0
  }

  constructor(json: ModelJson) : super(json)

  override val outputCount: Int get() {
    return 1
  }

  override val terminalCount: Int
    get() = 1

  override val properties: Map<String, String> get() {
    return mapOf(Pair("max_output_voltage", maxOutputVoltage.toString()))
  }

  override val componentType: ComponentType get() {
    return ComponentType.PROXIMITY
  }

  override fun layoutTerminals(x: Int, y: Int) {
    val terminal = Terminal(
      x + 96,
      y, Terminal.Side.E, "OUT"
    )
    terminal.output = true
    terminals[0] = terminal
  }

  override fun prepare() {
    val kind = ComponentKind.PROXIMITY
    // When the kind cannot be removed, the step returns and the output keeps its last voltage.
    // When it can be removed but not inserted, it is reverted first.
    if (!display.canRemove(kind)) {
      return
    }
    if (!display.canInsert(kind)) {
      display.revert(kind)
      return
    }
    val scalarVector = display.createEdit(kind)
    pressure = scalarVector.components.first()
    // A negative maximum means it has not been taken from the sensor yet
    if (maxRange < 0) {
      maxRange = scalarVector.scalar.toDouble()
    }
    // For example, a reading of 20 with maxRange 80 and maxOutputVoltage 1 gives a ratio of 0.25
    // and 0.25 V.
    val ratio = pressure / maxRange
    // Readings above maxRange are clamped to maxOutputVoltage, and negative readings are clamped
    // to 0.
    val voltage = FloatUtils.clamp(ratio * maxOutputVoltage, 0.0, maxOutputVoltage)
    solver.updateVoltageSource(terminals[0].rank, voltage)
  }

  override fun copy(): ComponentModel {
    val copy = super.copy() as ProximitySensorModel
    copy.maxOutputVoltage = maxOutputVoltage
    return copy
  }

  override fun applyAttribute(attribute: LabelAttribute) {
    // A new ceiling takes effect at the next prepare, when the voltage is recomputed.
    if (attribute is MaxOutputVoltageAttribute) {
      maxOutputVoltage = attribute.value
    }
    super.applyAttribute(attribute)
  }

  override fun getAttributes(): List<LabelAttribute> {
    val list = super.getAttributes()
    val vmax = MaxOutputVoltageAttribute()
    vmax.value = maxOutputVoltage
    (list as ArrayList<LabelAttribute>).add(vmax)
    return list
  }
}
