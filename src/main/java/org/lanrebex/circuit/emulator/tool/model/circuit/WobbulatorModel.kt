/*
 * Drives its single terminal with a sine whose frequency sweeps exponentially between minFrequency
 * and maxFrequency and back. The output is maxVoltage * sin(phase). On each postStep the terminal
 * voltage is written, then the phase advances, then the frequency is multiplied by ratio. prepare
 * passes that terminal voltage to the variable voltage source that init stamped from node 0.
 * updateSweep sets ratio so that one pass across the range takes sweepTime. It runs whenever the
 * solver's time step differs from the one it last saw, or when a new sweep time is applied.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AmplitudeProperty
import attribute.FrequencyComponent
import attribute.LabelAttribute
import attribute.MaxFrequency
import attribute.MinFrequency
import attribute.SweepTimeStep
import app.resource.ComponentModel
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import solver.element.CircuitNode
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class WobbulatorModel : BaseCircuitModel {
    @JvmField
    var frequency = 0.0
    @JvmField
    var phase = 0.0
    var offset = 0.0
    @JvmField
    var ratio = 0.0
    var lastTimeStep = 0.0
    @JvmField
    var maxVoltage = 0.0
    @JvmField
    var maxFrequency = 0.0
    @JvmField
    var minFrequency = 0.0
    @JvmField
    var sweepTime = 0.0
    @JvmField
    var sweepDirection = 0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        maxVoltage = 5.0
        maxFrequency = 4000.0
        minFrequency = 20.0
        sweepTime = 0.1
        sweepDirection = 1
    }

    constructor(json: ModelJson) : super(json)

    override val outputCount: Int get() = 1
    override val componentType: ComponentType get() = ComponentType.WOBBULATOR
    override fun isFmInput(index: Int): Boolean = true
    override fun getElectricValue(): Double  = terminals[0].voltage

    override val properties: Map<String, String> get() {
        val properties: MutableMap<String, String> = StringKeyMap()
        properties["max_voltage"] = maxVoltage.toString()
        properties["max_frequency"] = maxFrequency.toString()
        properties["min_frequency"] = minFrequency.toString()
        properties["sweep_time"] = sweepTime.toString()
        return properties
    }

    public override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = CircuitNode(x, y - 64)
    }

    public override fun getPower(): Double {
        return -this.electricValue * this.value
    }

    // Exponential sweep: each step multiplies the frequency by a ratio derived from the time step
    fun updateSweep() {
        // A fresh instance starts at frequency 0, which is below minFrequency, so the first call
        // also starts the sweep at minFrequency, phase zero and rising.
        if (frequency < minFrequency || frequency > maxFrequency) {
            frequency = minFrequency
            phase = 0.0
            sweepDirection = 1
        }
        offset = 0.0
        // Over sweepTime/dt steps the product is (max/min)^direction. With min 20, max 4000,
        // sweepTime 0.1 and dt 1e-5, ratio = 200^0.0001 ≈ 1.00053, and 10000 steps take 20 Hz to
        // 4000 Hz.
        ratio = (maxFrequency / minFrequency).pow(sweepDirection * solver.timeStep / sweepTime)
        lastTimeStep = solver.timeStep
    }

    override fun prepare() {
        this.getNode(0)
        solver.updateVoltageSource(terminals[0].rank, terminals[0].voltage)
    }

    override val terminalCount: Int get() = 1

    override fun copy(): ComponentModel {
        val other = super.copy() as WobbulatorModel
        other.maxVoltage = maxVoltage
        other.minFrequency = minFrequency
        other.maxFrequency = maxFrequency
        other.sweepTime = sweepTime
        return other
    }

    override fun postStep() {
        // A changed time step would break the one-pass-per-sweepTime rule, so the ratio is
        // recomputed for the new step.
        if (solver.timeStep != lastTimeStep) {
            updateSweep()
        }
        // The voltage uses the phase from before this step's advance, so the first output after a
        // restart is 0.
        terminals[0].voltage = maxVoltage * sin(phase)
        phase += 2 * PI * frequency * solver.timeStep
        // The frequency is updated after the phase, so the new value only affects the next step's
        // phase increment.
        frequency = frequency * ratio + offset
        // Reverse the sweep direction at either end of the range
        if (frequency >= maxFrequency && sweepDirection == 1) {
            offset = -offset
            ratio = 1 / ratio
            sweepDirection = -1
        }
        if (frequency <= minFrequency && sweepDirection == -1) {
            offset = -offset
            ratio = 1 / ratio
            sweepDirection = 1
        }
    }

    override fun init() {
        solver.stampVariableVoltageSource(0, this.getNode(0), terminals[0].rank)
    }

    override fun resolve(attribute: LabelAttribute): LabelAttribute {
        if (attribute is FrequencyComponent) {
            attribute.value = frequency
        }
        return attribute
    }

    /**
     * The recognised settings are also passed to the superclass. A new maxFrequency or
     * minFrequency moves the turning points at once, but the per-step ratio only changes when
     * updateSweep next runs.
     */
    override fun applyAttribute(attribute: LabelAttribute) {
        when (attribute) {
            is AmplitudeProperty -> {
                maxVoltage = attribute.value
            }

            is MaxFrequency -> {
                maxFrequency = attribute.value
            }

            is MinFrequency -> {
                minFrequency = attribute.value
            }

            is SweepTimeStep -> {
                sweepTime = attribute.value
                // Recomputed at once because the ratio depends directly on sweepTime.
                updateSweep()
            }
        }
        super.applyAttribute(attribute)
    }

    /**
     * Adds the frequency range and sweep time after the superclass's attributes, in units of Hz
     * and seconds.
     */
    override fun getAttributes(): List<LabelAttribute> {
        val list = super.getAttributes() as ArrayList<LabelAttribute>

        val mf = MaxFrequency("Hz")
        mf.value = maxFrequency
        val minF = MinFrequency("Hz")
        minF.value = minFrequency
        val sweep = SweepTimeStep("s")
        sweep.value = sweepTime

        list.add(mf)
        list.add(minF)
        list.add(sweep)

        return list
    }

    /**
     * Plain HashMap subclass used to build the saved property map.
     */
    class StringKeyMap : HashMap<String, String>()

    /**
     * Restarts the sweep at minFrequency, rising, from phase zero; the ratio is left as it was.
     */
    override fun reset() {
        super.reset()
        frequency = minFrequency
        phase = 0.0
        sweepDirection = 1
    }
}
