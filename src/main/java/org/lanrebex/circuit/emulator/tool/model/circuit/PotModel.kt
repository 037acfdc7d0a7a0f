/*
 * Models a three-terminal potentiometer as two resistors that share the wiper, terminal 2. init
 * splits the total resistance by ratio into a top leg (terminal 0 to 2) and a bottom leg (terminal
 * 2 to 1) and stamps both into the solver. updateState reuses those two stored values to derive
 * the terminal currents, so init has to run before it. Ratio and resistance come from the position
 * constructor or from applied attributes, and properties and getAttributes report them back.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.EditableLabelAttribute
import attribute.LabelAttribute
import attribute.PotentiometerRatio
import app.resource.ComponentModel
import geometry.Point2
import solver.element.CircuitNode
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import scope.Attribute

class PotModel : BaseCircuitModel {
  @JvmField
  var topResistance: Double = 0.0
  @JvmField
  var bottomResistance: Double = 0.0
  @JvmField
  var ratio = 0f
  @JvmField
  var resistance = 0.0

  constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
    // New parts start with the wiper at 10% and a total of 1 kΩ.
    ratio = 0.1f
    resistance = 1E3
  }

  constructor(json: ModelJson) : super(json)

  override val componentType: ComponentType get() {
    return ComponentType.POTENTIOMETER
  }

  override val terminalCount: Int
    get() = 3

  /**
   * Both ends sit 32 below the anchor and 64 to either side, with the wiper 64 above. For example,
   * anchor (100,100) gives (36,132), (164,132) and (100,36).
   */
  override fun layoutTerminals(x: Int, y: Int) {
    val bottomY = y + 32
    terminals[0] = CircuitNode(x - 64, bottomY)
    terminals[1] = CircuitNode(x + 64, bottomY)
    terminals[2] = CircuitNode(x, y - 64)
  }

  /**
   * Scans the terminals in order and returns the negated current of the first one whose position
   * equals the given point, or 0.0 when none matches.
   */
  override fun getVoltageAt(terminalPosition: Point2): Double {
    for (circuitNode: CircuitNode in terminals) {
      if (circuitNode.position == terminalPosition) {
        return -circuitNode.current
      }
    }
    return 0.0
  }

  override fun updateState() {
    // topResistance is still 0.0 before init, or when ratio is 0, and the step then leaves the
    // previous currents untouched.
    if (topResistance == 0.0) return
    terminals[0].current = (getVoltage2(0) - getVoltage2(2)) / topResistance
    terminals[1].current = (getVoltage2(1) - getVoltage2(2)) / bottomResistance
    // The wiper current is the negated sum of the other two, so all three currents add up to zero.
    terminals[2].current = -terminals[0].current - terminals[1].current
  }

  override fun init() {
    // For example, resistance 1000 and ratio 0.1f give a top leg of about 100 and a bottom leg of
    // about 900. A new ratio or resistance changes the stamped legs only when init runs again.
    topResistance = resistance * ratio
    bottomResistance = resistance * (1 - ratio)
    solver.stampResistor(topResistance, getNode(0), getNode(2))
    solver.stampResistor(bottomResistance, getNode(2), getNode(1))
  }

  override val properties: Map<String, String> get() {
    val data = StringMap()
    data["resistance"] = resistance.toString()
    data["ratio"] = ratio.toString()
    return data
  }

  override fun getOperands(): List<Attribute> {
    return emptyList()
  }

  override fun copy(): ComponentModel {
    val copy = super.copy() as PotModel
    copy.resistance = resistance
    copy.ratio = ratio
    return copy
  }

  override fun applyAttribute(attribute: LabelAttribute) {
    // The ratio check comes first, so a PotentiometerRatio never reaches the resistance branch.
    // Either way, the attribute is then passed on to super.
    if (attribute is PotentiometerRatio) {
      ratio = attribute.value.toFloat()
    } else if (attribute is EditableLabelAttribute) {
      resistance = attribute.value
    }
    super.applyAttribute(attribute)
  }

  override fun resolve(attribute: LabelAttribute): LabelAttribute {
    // Only a ratio attribute is refreshed from the model; any other attribute is returned
    // unchanged.
    if (attribute is PotentiometerRatio) {
      attribute.value = ratio.toDouble()
    }
    return attribute
  }

  override fun getAttributes(): List<LabelAttribute> {
    val list = super.getAttributes()
    val ratio = PotentiometerRatio()
    ratio.value = this.ratio.toDouble()
    val resistance = EditableLabelAttribute()
    resistance.value = this.resistance
    // The cast requires super.getAttributes() to return a mutable ArrayList; the added
    // entries land in that same list.
    val attributes = list as ArrayList<LabelAttribute>
    // The ratio entry is appended before the resistance entry.
    attributes.add(ratio)
    attributes.add(resistance)
    return list
  }

  class StringMap : HashMap<String, String>()
}
