/*
 * Drives a one-output voltage source from an audio sample buffer obtained from the display. step
 * advances time by the solver time step. When enabled and the display allows the MICROPHONE kind,
 * prepare takes the display's samples, picks the one at time · 44100, and outputs it multiplied by
 * maxOutputVoltage. Enabling, whether through MicrophoneSwitch or when a display is attached,
 * calls display.apply if canRemove is false. Disabling through the switch zeroes the buffer.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import app.resource.ComponentEditor
import app.resource.ComponentKind
import app.resource.ComponentModel
import attribute.AmplitudeProperty
import attribute.LabelAttribute
import attribute.MicrophoneSwitch
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.engine.SimulationEngine

class MicrophoneModel : BaseChipModel {
    /**
     * Time since the last reset or wrap, used in prepare to pick the sample index.
     */
    var time: Double = 0.0
    @JvmField
    var samples: FloatArray? = null
    @JvmField
    var maxOutputVoltage = 5.0
    val type: ComponentKind = ComponentKind.MICROPHONE
    @JvmField
    var enabled = false

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    constructor(json: ModelJson) : super(json) {
        this.enabled = json.additionalData.getValue("enabled").toBoolean()
        this.maxOutputVoltage = json.additionalData.getValue("max_output_voltage").toDouble()
    }

    override fun step() {
        time += solver.timeStep
    }

    override fun setSolver(solver: SimulationEngine) {
        this.solver = solver
        // Each solver change installs a fresh 300-sample zero buffer; a successful prepare later
        // swaps in the display's array.
        this.samples = FloatArray(300) { 0f }
    }


    override val outputCount: Int get() {
        return 1
    }


    override val properties: Map<String, String> get() {
        return mapOf(
            "enabled" to enabled.toString(),
            "max_output_voltage" to maxOutputVoltage.toString(),
        )
    }

    override val componentType: ComponentType get() {
        return ComponentType.MICROPHONE
    }

    override fun layoutTerminals(x: Int, y: Int) {
        terminals[0] = Terminal(x + 16 * 6, y, Terminal.Side.E, "").apply {
            output = true
        }
    }

    override fun prepare() {
        if (!enabled) {
            return
        }
        if (!display.canRemove(type)) {
            return
        }
        if (!display.canInsert(type)) {
            display.revert(type)
            return
        }
        val audioRecord = display.createEdit(type)
        samples = audioRecord.components
        val frequency3 = 44100
        getNode(0)
        // sample index from the elapsed time, wrapping to the start past the buffer end
        solver.updateVoltageSource(terminals[0].rank, run {
            if (samples != null) {
                // Negative time is clamped to 0 before indexing.
                time = if (time < 0) 0.0 else time
                // E.g. time 0.005 gives 220.5, truncated to 220. With a 300-sample buffer, time
                // 0.007 gives 308, which is past the end, so time resets to 0 and sample 0 is
                // used.
                val i = (time * frequency3).toInt()
                if (i >= samples!!.size) {
                    time = 0.0
                    0
                } else {
                    i
                }.let {
                    // The sample is scaled by the amplitude, e.g. 0.5 · 5.0 = 2.5.
                    samples!![it] * maxOutputVoltage
                }
            } else {
                0.0
            }
        })
    }

    override fun copy(): ComponentModel {
        val em = super.copy() as MicrophoneModel
        em.enabled = enabled
        em.maxOutputVoltage = maxOutputVoltage
        return em
    }

    override val terminalCount: Int get() {
        return 1
    }

    override fun reset() {
        super.reset()
        time = 0.0
        // Clears every sample of the current buffer, whatever its size.
        for (i in 0 until (samples?.size ?: 0)) {
            samples?.set(i, 0f)
        }
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is MicrophoneSwitch) {
            enabled = attribute.checked
            // Enabling requests the kind only when canRemove reports false; disabling zeroes the
            // current buffer.
            if (enabled) {
                if (!display.canRemove(type)) {
                    display.apply(type)
                }
            } else {
                for (i in 0 until (samples?.size ?: 0)) {
                    samples?.set(i, 0f)
                }
            }
        } else if (attribute is AmplitudeProperty) {
            maxOutputVoltage = attribute.value
        }
        super.applyAttribute(attribute);
    }


    /**
     * Runs the same enable check as applyAttribute when a display is attached, so a part loaded as
     * enabled requests the kind.
     */
    override fun setDisplay(display: ComponentEditor) {
        this.display = display
        if (enabled) {
            if (!display.canRemove(type)) {
                display.apply(type)
            }
        }
    }

    override fun getAttributes(): List<LabelAttribute> {
        val l0 = AmplitudeProperty()
        l0.value = maxOutputVoltage
        val l1 = MicrophoneSwitch(enabled, type)
        // The cast throws unless the base returns an ArrayList; the switch is appended before the
        // amplitude, after the base attributes.
        return (super.getAttributes() as ArrayList<LabelAttribute>).apply {
            add(l1)
            add(l0)
        }
    }

}
