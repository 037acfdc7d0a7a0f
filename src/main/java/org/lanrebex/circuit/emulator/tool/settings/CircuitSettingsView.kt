/*
 * Inflates a settings panel layout into this ConstraintLayout and, in the init block, attaches
 * handler objects to its switches, sliders, value editor and buttons, each handler built with this
 * view and usually its binding. Setter methods push stored values into those widgets. The switch
 * setters detach the shared checked listener while changing state, so updates made from code do
 * not reach it. The four callback fields are no-ops until reassigned. Simulation speed is shown on
 * its slider shifted by 30, and setSimulationSpeed and speedFromSlider convert between the two.
 */
package org.lanrebex.circuit.emulator.tool.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.binding.ComponentModifierBaseBinding
import app.display.NumberFormats
import app.scope.scale.ComponentParameter
import app.scope.scale.EditConfig
import app.scope.scale.RangeEvaluator
import app.settings.CurrentSpeedListener
import app.settings.SettingsActionClickListener
import app.settings.SettingsCheckedListener
import app.settings.SettingsIconClickListener
import app.settings.SimulationSpeedListener
import app.settings.TimeStepChangeHandler

import attribute.TimeSetting

import com.google.android.material.switchmaterial.SwitchMaterial

import org.lanrebex.circuit.emulator.tool.R

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.databinding.DataBindingUtil as DataBindingUtil2

/**
 * Takes a Context and AttributeSet so it can be inflated from XML; the default style attribute is
 * fixed at 0.
 */
class CircuitSettingsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Eleven-argument callback whose default ignores every argument, so invoking it before
     * assignment has no effect.
     */
    @JvmField
    var listener: (f: Boolean, centChanged : Boolean, bodyChanged : Boolean, currentDetailsChanged : Boolean, volt: Boolean, labels: Boolean, values: Boolean, timeStep: Double, centiSimSpeed: Int, currentSpeed: Int, unbind: Boolean) -> Unit =
        {_,_,_,_,_,_,_,_,_,_,_ -> }

    @JvmField
    var importListener : () -> Unit = {}

    @JvmField
    var themeListener : () -> Unit = {}

    @JvmField
    var exportListener : () -> Unit = {}

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view during
     * construction; it must be initialized before switchListener and the init block, which both
     * read it.
     */
    @JvmField
    val binding: ComponentModifierBaseBinding = DataBindingUtil2.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.view_circuit_settings, this, true, null
    )

    /**
     * One instance serves all eight switches, and setSwitchChecked reattaches this same instance
     * after each change made from code.
     */
    val switchListener = SettingsCheckedListener(this, binding)

    init {

        binding.switchF.setOnCheckedChangeListener(switchListener)
        binding.switchMASTER.setOnCheckedChangeListener(switchListener)
        binding.switchE.setOnCheckedChangeListener(switchListener)
        binding.switchG.setOnCheckedChangeListener(switchListener)
        binding.switchA.setOnCheckedChangeListener(switchListener)
        binding.switchB.setOnCheckedChangeListener(switchListener)
        binding.switchC.setOnCheckedChangeListener(switchListener)
        binding.switchD.setOnCheckedChangeListener(switchListener)

        // The handler is cast to a function type; if it does not implement (LabelAttribute) ->
        // Unit, the cast throws ClassCastException when the view is constructed.
        binding.modifierView.setChangeValueListener(
            TimeStepChangeHandler(
            binding,
            context,
            this) as (attribute.LabelAttribute) -> Unit
        )

        // Mode 0 of this listener class is shared by the title, close, offset, gain and help
        // views, while the apply button gets mode 1 below.
        val iconClickListener = SettingsIconClickListener(this, 0)
        binding.labelTitle.setOnClickListener(iconClickListener)
        binding.iconClose.setOnClickListener(iconClickListener)
        binding.labelOffset.setOnClickListener(iconClickListener)
        binding.iconOffset.setOnClickListener(iconClickListener)
        binding.labelGain.setOnClickListener(iconClickListener)
        binding.iconHelp.setOnClickListener(iconClickListener)

        val simSpeedListener = SimulationSpeedListener(this, binding)
        binding.circuitSettingSimulationSlider.addOnChangeListener(simSpeedListener)

        val currentSpeedListener = CurrentSpeedListener(this, binding)
        binding.circuitSettingCurrentSlider.addOnChangeListener(currentSpeedListener)

        // Add and remove buttons share one action class, told apart by the second argument, 0 here
        // and 1 for remove.
        val actionClickListener = SettingsActionClickListener(this, 0)
        binding.buttonAdd.setOnClickListener(actionClickListener)

        val importLauncher = SettingsIconClickListener(this, 1)
        binding.buttonApply.setOnClickListener(importLauncher)

        val actionClickListenerRemove = SettingsActionClickListener(this, 1)
        binding.buttonRemove.setOnClickListener(actionClickListenerRemove)
    }

    /**
     * The listener is removed before isChecked is set so that no checked-change callback fires,
     * then switchListener is restored whatever was attached before.
     */
    fun setSwitchChecked(switch: SwitchMaterial, bool: Boolean) {
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = bool
        switch.setOnCheckedChangeListener(switchListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.circuitSettingSimulationSlider.clearOnChangeListeners()
    }

    /**
     * Wraps the value as a TimeSetting in seconds for the editor, with the TIME_STEP range
     * evaluator, then shows the auto-formatted value in the title via string y5.
     */
    fun setTimeStep(value: Double) {
        val settingT = TimeSetting("s")
        settingT.value = value
        binding.modifierView.setModifierData(
            EditConfig(
                settingT,
                RangeEvaluator(ComponentParameter.TIME_STEP),
                true
            )
        )

        val titleText = this.context.getString(
            R.string.y5,
            NumberFormats.formatAuto("s", value))
        binding.labelTitle.text = titleText
    }

    fun setSimulationSpeed(value: Int) {
        // The slider position is the simulation speed shifted down by 30
        val valueSpeed = value - 30
        // Slider range is 0..170, so speed 100 gives 70, speed 20 gives 0 and speed 250 gives 170.
        val rangeSpeed = valueSpeed.coerceIn(0, 170)
        binding.circuitSettingSimulationSlider.setValue(rangeSpeed.toFloat())
    }

    fun setCurrentSpeed(value: Int) {
        // Unlike setSimulationSpeed, no offset or clamping is applied here.
        binding.circuitSettingCurrentSlider.setValue(value.toFloat())
    }

    /**
     * Each of the following setters drives one fixed switch: voltage uses switchF, current
     * switchMASTER, values switchE, labels switchC, label color switchD, wire resistance switchG,
     * info switchB, IEC symbols switchA.
     */
    fun setVoltageVisible(bool: Boolean) = this.setSwitchChecked(
        binding.switchF,
        bool)

    fun setCurrentVisible(bool: Boolean) = this.setSwitchChecked(
        binding.switchMASTER,
        bool)


    fun setValuesVisible(bool: Boolean) = this.setSwitchChecked(
        binding.switchE,
        bool)


    fun setLabelsVisible(bool: Boolean) = this.setSwitchChecked(
        binding.switchC,
        bool)


    fun setLabelsColor(bool: Boolean) = this.setSwitchChecked(
        binding.switchD,
        bool)


    fun setWiresResistance(bool: Boolean) = this.setSwitchChecked(
        binding.switchG,
        bool)


    fun setInfoVisible(bool: Boolean) = this.setSwitchChecked(
        binding.switchB,
        bool)


    fun setIecSymbols(bool: Boolean) = this.setSwitchChecked(
        binding.switchA,
        bool)

    companion object {

        @JvmStatic
        fun toggleVisibility(view: View, appCompatImageView: AppCompatImageView) {
            // Only GONE counts as hidden, so a view that is VISIBLE or INVISIBLE becomes GONE; the
            // icon gets the checked state when shown and the unchecked (negated) state when
            // hidden.
            if (view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
                appCompatImageView.setImageState(
                    intArrayOf(android.R.attr.state_checked),
                    true
                )
            } else {
                view.visibility = View.GONE
                appCompatImageView.setImageState(
                    intArrayOf(-android.R.attr.state_checked),
                    true
                )
            }
        }

        // Maps a slider position back to a simulation speed
        @JvmStatic fun speedFromSlider(oldSetting: Int): Int {
            // Inverse of setSimulationSpeed: slider 70 gives 100, and results are clamped to
            // 30..200.
            return (oldSetting + 30).coerceIn(30, 200)
        }
    }

}
