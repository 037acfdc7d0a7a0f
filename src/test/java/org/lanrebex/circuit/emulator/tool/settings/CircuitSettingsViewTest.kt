/*
 * Builds the editor's settings drawer on a bare activity with the app theme and checks two things.
 * A user click on one switch reports every current setting at once through the listener.
 * Simulation speeds outside the slider's range are pinned to its ends.
 */
package org.lanrebex.circuit.emulator.tool.settings

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The editor's settings drawer: each switch reports the full settings at once; speeds map onto the sliders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircuitSettingsViewTest {
    private fun drawer(): CircuitSettingsView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The view is created after setTheme, so it inflates with the app theme rather than the
        // bare activity's.
        return CircuitSettingsView(activity, null)
    }

    @Test
    fun aSwitchReportsEverySettingWithItsNewState() {
        val view = drawer()
        // These setters run before the listener is attached.
        view.setTimeStep(5e-6)
        view.setSimulationSpeed(100)
        view.setCurrentSpeed(40)
        view.setValuesVisible(true)
        var reported: List<Any>? = null
        view.listener = { volt, current, labels, values, labelsColor, info, iec, step, sim, cur, wires ->
            reported = listOf(volt, current, labels, values, labelsColor, info, iec, step, sim, cur, wires)
        }
        // setting a switch from code reports nothing; the user's toggle reports all settings
        assertEquals(null, reported)
        view.findViewById<View>(R.id.circuit_setting_voltage)!!.performClick()
        // The list follows the listener's parameter order. Voltage is now true and values stays
        // true from setValuesVisible. The step and both speeds come back as set, and every other
        // flag is false.
        assertEquals(listOf(true, false, false, true, false, false, false, 5e-6, 100, 40, false), reported)
    }

    @Test
    fun simulationSpeedIsPinnedToTheSliderRange() {
        val view = drawer()
        // 10 lies below the slider's lowest position, so the slider rests at 0, and position 0
        // maps back to speed 30.
        view.setSimulationSpeed(10)
        assertEquals(0f, view.binding.circuitSettingSimulationSlider.value)
        assertEquals(30, CircuitSettingsView.speedFromSlider(0))
        // 500 lies above the top, so the slider rests at its highest position, which maps back to
        // 200.
        view.setSimulationSpeed(500)
        assertEquals(200, CircuitSettingsView.speedFromSlider(view.binding.circuitSettingSimulationSlider.value.toInt()))
    }
}
