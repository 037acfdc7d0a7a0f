/*
 * Checks, each test on its own EditorUnderTest, what selecting a component shows and what the
 * settings drawer changes. It covers the info label's heading and quantity names after a tap and
 * the output-current line of a VCVS. It also follows drawer values and the theme into the engine,
 * the screen's settings and the selection frame.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import app.chart.ChartTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.VCVSModel
import org.lanrebex.circuit.emulator.tool.settings.CircuitSettingsView
import org.robolectric.RobolectricTestRunner

/** The settings drawer and the info text of the selected component. */
@RunWith(RobolectricTestRunner::class)
class EditorSettingsTest {
    private val editor = EditorUnderTest()

    @After
    fun tearDown() = editor.close()

    @Test
    fun theSelectedComponentsInfo() {
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val resistor = editor.screen.components[0]
        editor.tap(resistor)
        val label = editor.screen.infoLabel!!
        assertSame(resistor, label.component)
        val lines = label.text.lines()
        assertEquals("Resistor", lines[0])
        // Only the names up to the first "= " are compared, because the values after them depend
        // on the simulation; for example "I = 0 A" becomes "I = ".
        assertEquals(listOf("I = ", "Vd = ", "R = ", "P = "), lines.drop(1).map { it.substringBefore("= ") + "= " })

        // headed by the drawer's name whatever the type is called
        editor.viewModel.addComponent(CapacitorModel::class.java)
        editor.frame()
        editor.tap(editor.screen.components[1])
        assertEquals("Capacitor", editor.screen.infoLabel!!.text.lines()[0])
    }

    @Test
    fun theInfoOfAVoltageControlledVoltageSourceShowsItsOutputCurrent() {
        editor.viewModel.addComponent(VCVSModel::class.java)
        editor.frame()
        val source = editor.screen.components[0]
        // its output at 5 V driving 2 mA, as a step of the engine leaves it
        source.getModel().getTerminalNodes()[2].apply { voltage = 5.0; current = 0.002 }
        assertEquals("Io = 2 mA", source.getInfo().lines().last())
    }

    @Test
    fun theDrawerSettingsReachTheEngineAndTheDrawing() {
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        editor.tap(editor.screen.components[0])
        val drawer = editor.activity.binding.settingsView
        val views = drawer.binding
        // the time step as the drawer shows it, the sliders where the user left them; a switch sends them all
        drawer.setTimeStep(2.0E-6)
        views.circuitSettingSimulationSlider.value = 100f
        views.circuitSettingCurrentSlider.value = 20f
        // switchG is set to the opposite of its present state, so it changes whatever it started
        // as, and that new state is what wiresResistance must then hold.
        val wires = !views.switchG.isChecked
        views.switchG.isChecked = wires
        editor.frame()
        val engine = editor.game.simulation.engine
        assertEquals(2.0E-6, engine.timeStep, 1.0E-12)
        // The engine's speed is what speedFromSlider gives for slider position 100.
        assertEquals(CircuitSettingsView.speedFromSlider(100), engine.simulationSpeed)
        assertEquals(20, engine.currentSpeed)
        assertEquals(wires, engine.wiresResistance)

        // Turning switchF and switchB off hides the voltages and the info; twenty frames at 0.1 s
        // each make 2 s, longer than the slide.
        views.switchF.isChecked = false
        views.switchB.isChecked = false
        // the info label slides away in half a second
        repeat(20) { editor.frame() }
        assertFalse(editor.screen.settings.voltageVisible)
        assertFalse(editor.screen.settings.infoVisible)
        assertNull(editor.screen.infoLabel)

        editor.viewModel.changeTheme(ChartTheme.DARK)
        editor.frame()
        assertEquals(ChartTheme.DARK, editor.screen.settings.theme)
        // One frame after the theme change, both the screen's settings and the selection frame
        // carry it.
        assertEquals(ChartTheme.DARK, editor.screen.selectionFrame!!.theme)
    }
}
