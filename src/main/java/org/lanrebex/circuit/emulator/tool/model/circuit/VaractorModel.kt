/*
 * Models a varactor as a diode plus a voltage-dependent capacitance, using a companion model
 * through the internal node 2. That node is joined to node 0 by a variable voltage source and to
 * node 1 by a resistor of value dt/2C. init stamps the source and sets the first companion value
 * from baseCapacitance. prepare restamps the resistor and loads historyCurrent into the source.
 * setVoltage caches the device voltage, and postStep uses it to recompute the capacitance,
 * companion value and history term for the next prepare. Only baseCapacitance is saved as
 * "base_capacitance", exposed as a Capacitor attribute and carried by copy.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.Capacitor
import attribute.LabelAttribute
import app.resource.ComponentModel
import kotlin.math.pow
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class VaractorModel : DiodeModel {
    @JvmField
    var capacitance = 0.0
    /**
     * Filled by setAllCurrents and used as the capacitor state in both updateState and the history
     * term of postStep.
     */
    var storedVoltage = 0.0
    var voltage: Double = 0.0
    var equivalentConductance = 0.0
    var historyCurrent = 0.0
    @JvmField
    var baseCapacitance = 0.0
    /**
     * Sets how fast the reverse-bias capacitance falls; it is not saved, copied or exposed as an
     * attribute.
     */
    var junctionPotential = 1.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        baseCapacitance = 4e-12
    }

    constructor(json: ModelJson) : super(json)

    override val terminalCount: Int get() = 2

    override fun getInternalNodeCount(): Int = 1
    override val outputCount: Int get() = 1
    override val componentType: ComponentType get() = ComponentType.VARACTOR

    override fun updateState() {
        super.updateState()
        setAllCurrents(value + this.storedVoltage)
    }

    override val properties: Map<String, String> get() {
        val map: MutableMap<String, String> = DiodeTypeMap(this)
        map["base_capacitance"] = baseCapacitance.toString()
        return map
    }

    override fun prepare() {
        super.prepare()
        solver.stampResistor(equivalentConductance, this.getNode(2), this.getNode(1))
        this.getNode(0)
        this.getNode(2)
        solver.updateVoltageSource(terminals[0].rank, this.historyCurrent)
    }

    override fun setVoltage(index: Int, value: Double) {
        super.setVoltage(index, value)
        voltage = electricValue
    }

    override fun copy(): ComponentModel {
        val jc = super.copy() as VaractorModel
        jc.baseCapacitance = baseCapacitance
        return jc
    }

    override fun postStep() {
        val baseCapacitance = this.baseCapacitance
        val v = this.voltage
        // Forward bias keeps the base value; otherwise the capacitance follows the junction voltage
        val capacitance: Double = if (v > 0.0) {
            baseCapacitance
        } else {
            // Square-root law: at v = -3 with junctionPotential 1, the denominator is sqrt(4) = 2,
            // so a 4e-12 base gives 2e-12.
            baseCapacitance / (1 - v / junctionPotential).pow(0.5)
        }
        this.capacitance = capacitance
        // Same dt/2C form as init but with the bias-dependent capacitance: dt = 1e-6 and C = 2e-12
        // give 250000.
        this.equivalentConductance = solver.timeStep / (2 * capacitance)
        this.historyCurrent = -this.voltage - this.storedVoltage * this.equivalentConductance
    }

    override fun init() {
        super.init()
        // the capacitance's companion resistance (dt / 2C) holds from the first step on
        equivalentConductance = solver.timeStep / (2 * baseCapacitance)
        solver.stampVariableVoltageSource(this.getNode(0), this.getNode(2), terminals[0].rank)
        solver.markNodeDirty(this.getNode(2))
    }

    /**
     * The index is ignored; only the value is kept.
     */
    override fun setAllCurrents(index: Int, value: Double) {
        this.storedVoltage = value
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is Capacitor) {
            baseCapacitance = attribute.value
        }
        // The Capacitor value is taken here, and every attribute is still passed on to the diode
        // handling.
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
        // Relies on the superclass returning an ArrayList; any other list type throws
        // ClassCastException here.
        val list = super.getAttributes() as ArrayList<LabelAttribute>
        val capacitor = Capacitor()
        capacitor.value = baseCapacitance
        list.add(capacitor)
        return list
    }

    override fun reset() {
        super.reset()
        voltage = 0.0
    }

}
