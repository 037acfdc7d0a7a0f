/*
 * Models a clocked one-bit sequence generator: on each rising edge at the clock terminal, it
 * drives the Q output with the next bit of bitData, cycling through bit positions 0 to 7. prepare2
 * keeps the edge latch and bit position from one step to the next. applyAttribute and
 * getAttributes translate between bitData and the per-bit and all-bits settings shown to the user.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AllBitsSetting
import attribute.BitSetting
import attribute.LabelAttribute

import app.resource.ComponentModel

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

class SequenceGeneratorModel : BaseChipModel {
    @JvmField
    var bitData: Short = 0
    /**
     * Position of the next bit to emit; it wraps from 8 back to 0, so only the low eight bits of
     * bitData are ever output.
     */
    var bitIndex: Byte = 0
    /**
     * Set on a rising edge and cleared only once the clock reads low, so a clock held high emits
     * just one bit.
     */
    @JvmField
    var clockLatched: Boolean = false

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)

    constructor(json: ModelJson) : super(json)

    override val outputCount: Int
        get() = 1

    override val properties: Map<String, String>
        get() = mapOf(
            "bit_data" to bitData.toString()
        )

    override val componentType: ComponentType
        get() = ComponentType.SEQ_GENERATOR

    /**
     * Terminal 0 is the clock input on the west side and terminal 1 the Q output on the east; the
     * terminalCount of 2 matches these two slots.
     */
    override fun layoutTerminals(x: Int, y: Int) {
        val clkTerminal = Terminal(x - 96, y + 32, Terminal.Side.W, "")
        clkTerminal.clock = true

        terminals[0] = clkTerminal
        val qOut = Terminal(x + 96, y - 32, Terminal.Side.E, "Q")
        qOut.output = true
        terminals[1] = qOut
    }

    override fun prepare2() {
        // Shift out one bit on each rising clock edge
        val clk = getPin(0)
        if (clk.high && !clockLatched) {
            clockLatched = true
            val q = getPin(1)
            // E.g. bitData 5 (binary 101) at bitIndex 2: 5 ushr 2 = 1, so Q goes high; at bitIndex
            // 1 the shift gives 2, whose low bit is 0, so Q goes low.
            val shifted = this.bitData.toInt() ushr this.bitIndex.toInt()
            q.high = (shifted and 1) != 0
            this.bitIndex = (this.bitIndex + 1).toByte()
            if (this.bitIndex >= 8) {
                this.bitIndex = 0
            }
        }
        if (!getPin(0).high) {
            clockLatched = false
        }
    }

    /**
     * bitIndex and clockLatched are not copied, so the copy keeps its own initial values for them.
     */
    override fun copy(): ComponentModel {
        val seqModel: SequenceGeneratorModel = super.copy() as SequenceGeneratorModel
        seqModel.bitData = this.bitData
        return seqModel
    }

    override val terminalCount: Int
        get() = 2

    override fun applyAttribute(attribute: LabelAttribute) {
        // A set bit setting clears its bit, a cleared one sets it
        if (attribute is BitSetting) {
            val mask = 1 shl attribute.value.toInt()
            bitData = if (attribute.enabled) {
                (bitData.toInt() and mask.inv()).toShort()
            } else {
                (bitData.toInt() or mask).toShort()
            }
        } else if (attribute is AllBitsSetting) {
            // Applies the same rule to bits 0 through 7, so all eight end up cleared or all eight
            // set; bits above 7 keep their values.
            for (i in 0..7) {
                val mask = 1 shl i
                bitData = if (attribute.enabled) {
                    (bitData.toInt() and mask.inv()).toShort()
                } else {
                    (bitData.toInt() or mask).toShort()
                }
            }
        }
        super.applyAttribute(attribute)
    }

    override fun getAttributes(): MutableList<LabelAttribute> {
            val attributes = super.attributes
            // Adds one BitSetting per bit, enabled where that bit of bitData is set; both value
            // and index hold the bit position.
            for (i in 0..7) {
                val enabled = ((1 shl i) and bitData.toInt()) != 0
                val bitSetting = BitSetting(enabled)
                bitSetting.value = i.toDouble()
                bitSetting.index = i
                attributes.add(bitSetting)
            }

            val bitSettings = ArrayList<BitSetting>()
            for (attr in attributes) {
                if (attr is BitSetting) {
                    bitSettings.add(attr)
                }
            }

            // The all-bits entry is enabled only when every BitSetting in the list is enabled,
            // including any the superclass already supplied; eight are always added, so the list
            // is never empty.
            var allEnabled = true
            if (!bitSettings.isEmpty()) {
                for (bit in bitSettings) {
                    if (!bit.enabled) {
                        allEnabled = false
                        break
                    }
                }
            }
            val allBits = AllBitsSetting(allEnabled)
            attributes.add(allBits)
            return attributes
        }
}
