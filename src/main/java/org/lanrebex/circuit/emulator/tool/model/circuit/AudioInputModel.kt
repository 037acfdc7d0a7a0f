/*
 * Drives a rail from a loaded audio sample. Each simulation step advances elapsedTime by the
 * solver's time step, and getSourceVoltage turns that time into a sample index at sampleRate, then
 * scales the sample by maxOutputVoltage. loadAudio reads the audio on a background thread, and it
 * needs the resolver from setResourceResolver first because it translates audioName into a file
 * path. User edits arrive through applyAttribute, which can swap the file, change the amplitude or
 * drop the data.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

import attribute.AmplitudeProperty
import attribute.AudioFileComponent
import attribute.ClearDataComponent
import attribute.LabelAttribute
import h.AudioLoader
import app.resource.ComponentModel
import app.resource.ResourceResolver
import java.io.File
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType
import solver.element.CircuitNode
import w7.AudioData

class AudioInputModel : RailModel {
    var audioData: AudioData? = null

    var elapsedTime = 0.0

    @JvmField
    var audioName = ""
    var sampleRate = 44100
    @JvmField
    var maxOutputVoltage = 5.0

    constructor(x: Int, y: Int, angle: Int, flip: Boolean) : super(x, y, angle, flip)
    constructor(elementJson: ModelJson) : super(elementJson)

    override val componentType: ComponentType get() {
        return ComponentType.AUDIO_INPUT
    }

    override val properties: Map<String, String> get() {
        return mapOf(
            "audio_name" to audioName,
            "max_output_voltage" to maxOutputVoltage.toString()
        )
    }

    override fun reset() {
        elapsedTime = 0.0
    }

    override fun layoutTerminals(x: Int, y: Int) {
        // The single terminal sits 96 units to the right of the model's origin.
        terminals[0] = CircuitNode(x + 96, y)
    }

    override fun step() {
        elapsedTime += solver.timeStep
    }

    override fun getSourceVoltage(): Double {
        // With no audio loaded, the source outputs 0 V.
        val audioData = this.audioData ?: return 0.0

        if (elapsedTime < 0) elapsedTime = 0.0

        // Example: 0.5 s elapsed at 44100 Hz gives index 22050.
        var index = (elapsedTime * sampleRate).toInt()

        // loop the sample once its end is reached
        if (index >= audioData.length) {
            // Wrapping resets the clock to zero, so playback restarts at the first sample however
            // far the time overshot.
            elapsedTime = 0.0
            index = 0
        }

        return audioData.sampleAt(index) * maxOutputVoltage
    }

    fun loadAudio() {
        val file = File(resolver.translate(audioName))

        if (file.exists()) {
            // The loader runs on its own thread so the caller does not wait; if the file is
            // missing, nothing happens and any earlier audioData stays.
            Thread(AudioLoader(file, 20, this)).start()
        }
    }

    override fun copy(): ComponentModel {
        return super.copy().apply {
            this as AudioInputModel
            audioName = this@AudioInputModel.audioName
            maxOutputVoltage = this@AudioInputModel.maxOutputVoltage
        }
    }

    override fun setResourceResolver(resourceResolver: ResourceResolver) {
        resolver = resourceResolver
        // Loading happens only when a name is set and nothing is loaded yet.
        if (audioName.isNotEmpty() && audioData == null) {
            this.loadAudio()
        }
    }

    override fun applyAttribute(labelAttribute: LabelAttribute) {
        when (labelAttribute) {
            is AudioFileComponent -> {
                audioName = labelAttribute.fileName
                loadAudio()
            }
            is AmplitudeProperty -> maxOutputVoltage = labelAttribute.value
            is ClearDataComponent -> {
                // With audioData null, getSourceVoltage outputs 0 V from here on.
                audioData = null
                audioName = ""
            }
        }

        super.applyAttribute(labelAttribute)
    }

    override fun getAttributes(): List<LabelAttribute> {
        return super.getAttributes().apply {
            this as ArrayList
            val maxVoltageAttribute = AmplitudeProperty().apply {
                value = maxOutputVoltage
            }

            val audioFileLabel = AudioFileComponent(0)

            add(audioFileLabel)
            add(maxVoltageAttribute)


            // Clearing is offered only when the loaded data has samples; a null audioData counts
            // as length 0.
            if ((audioData?.length ?: 0) != 0) {
                add(ClearDataComponent(audioName))
            }
        }
    }

}
