package org.lanrebex.circuit.emulator.tool.launcher

import chart.series.MultiValueSeries
import com.badlogic.gdx.math.Vector2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import scope.Attribute

/** The oscilloscope: a component observed and no longer observed from the scope button, and the scope's settings dialog. */
@RunWith(RobolectricTestRunner::class)
class EditorScopeTest {
    private val editor = EditorUnderTest()

    @After
    fun tearDown() = editor.close()

    @Test
    fun observeOpenTheSettingsAndUnobserve() {
        val screen = editor.screen
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val resistor = screen.components[0]
        editor.tap(resistor)
        editor.click(R.id.circuit_scope)
        val scope = screen.bg!!
        assertTrue(resistor.isUnderObserve())
        assertTrue(scope.containsGraph(resistor.getModel()))
        // the scope slides in, and is drawn with its trace: a value each step of the running circuit
        repeat(20) { editor.frame() }
        val trace = (scope.graphs[0] as MultiValueSeries).getSeries(0)
        assertEquals(listOf(Attribute.VOLTAGE), trace.getAttributes())
        assertTrue(trace.getValues(Attribute.VOLTAGE).size > 20)

        // the scope's settings button, touched on the stage, opens its settings dialog
        val button = scope.settingsButton
        val point = screen.stage.stageToScreenCoordinates(button.localToStageCoordinates(Vector2(button.width / 2, button.height / 2)))
        screen.stage.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        screen.stage.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
        // the scope pack is looked up before the dialog shows
        repeat(50) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(20); editor.frame() } }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.dismiss()

        editor.click(R.id.circuit_scope)
        assertFalse(resistor.isUnderObserve())
        assertNull(screen.bg)
    }
}
