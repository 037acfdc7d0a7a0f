package org.lanrebex.circuit.emulator.tool.model.mask

import attribute.ColorComponent
import attribute.LabelAttribute
import attribute.TextLabel
import graphics.Color2
import app.resource.AttributeListener
import app.resource.ComponentModel
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

/**
 * Mask-layer text item whose text and color are exchanged with the editor as a TextLabel and an
 * ARGB ColorComponent.
 */
class TextModel : MaskLayerModel {
    lateinit var text: String
    lateinit var color: Color2
    /** The graphic drawing this text (app.labels.TextLabel), while it is shown: it hears each applied attribute. */
    @JvmField var graphic: AttributeListener? = null
    override val properties get() = mapOf("text" to text, "color" to color.toString())

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip) {
        text = "SAMPLE TEXT"
        color = Color2.DEFAULT.copy()
    }

    constructor(descriptor : ModelJson): super(descriptor) {
        text = descriptor.additionalData["text"] ?: ""
        color = Color2.parse(descriptor.additionalData["color"] ?: Color2.DEFAULT.toString())
    }

    override val componentType get() = ComponentType.TEXT

    override fun copy(): ComponentModel {
        // The base copy carries position and orientation; text and color are then set on the copy,
        // which gets its own Color2 instance.
        val model = super.copy() as TextModel
        model.text = text
        model.color = color.copy()
        return model
    }

    override fun applyAttribute(attribute: LabelAttribute) {
        if (attribute is TextLabel) {
            text = attribute.text
        } else if (attribute is ColorComponent) {
            // Unpack the ARGB value into normalized channels
            val argb = attribute.value.toInt()
            // Masking with 0xFF000000 leaves a negative Int, so ushr is needed to bring alpha down
            // to 0..255; for 0x80FF0000 alpha becomes 128/255 ≈ 0.502.
            color.a = ((argb and 0xFF000000.toInt()) ushr 24) / 255.0f
            color.r = ((argb and 0xFF0000) ushr 16) / 255.0f
            color.g = ((argb and 0xFF00) ushr 8) / 255.0f
            color.b = (argb and 0xFF) / 255.0f
        }
        // The base class still sees every attribute after the text and color fields are updated.
        super.applyAttribute(attribute)
        graphic?.onAttributeChanged(attribute)
    }

    override fun getAttributes(): MutableList<LabelAttribute>  {
        val label = TextLabel()
        label.text = text

        val colorAttr = ColorComponent()
        // Pack the normalized channels into an ARGB value
        colorAttr.value = (((color.a * 255.0f).toInt() shl 24) or
            ((color.r * 255.0f).toInt() shl 16) or
            ((color.g * 255.0f).toInt() shl 8) or
            (color.b * 255.0f).toInt()).toDouble()

        return arrayListOf<LabelAttribute>(label, colorAttr)
    }
}
