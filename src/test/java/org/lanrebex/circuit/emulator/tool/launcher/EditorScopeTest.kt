package org.lanrebex.circuit.emulator.tool.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.chart.AxisRenderer
import app.check.CheckResult
import app.resource.ScopeMode
import app.scope.ScopeControlPanel
import app.edit.ComponentEditFactory
import chart.Range
import chart.series.MultiValueSeries
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.proto.circuitsimulator.da.AKt
import scope.LineSize
import com.badlogic.gdx.math.Vector2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.AntennaModel
import app.resource.ComponentModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRailModel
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

    /** A second component observed joins the first one's graph; in full screen, where each trace has its own graph, it leaves again. */
    @Test
    fun aSecondTraceJoinsAndLeavesTheScopeInFullScreen() {
        val screen = editor.screen
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val (first, second) = screen.components
        editor.tap(first)
        editor.click(R.id.circuit_scope)
        editor.tap(second)
        editor.click(R.id.circuit_scope)
        // the scope slides in
        repeat(10) { editor.frame() }
        val scope = screen.bg!!
        assertTrue(scope.containsGraph(second.getModel()))
        assertEquals(2, (scope.graphs[0] as MultiValueSeries).seriesList.size)

        // shown, then full screen as a double tap switches it: one graph per trace
        scope.setMode(ScopeMode.DEFAULT)
        scope.setMode(ScopeMode.FULLSCREEN)
        assertEquals(2, scope.graphs.size)
        editor.tap(second)
        editor.click(R.id.circuit_scope)
        assertFalse(second.isUnderObserve())
        assertFalse(scope.containsGraph(second.getModel()))
        assertTrue(scope.containsGraph(first.getModel()))
        assertEquals(1, scope.graphs.size)
    }

    /** A range set on the trace of a steady 5 V rail: the mean and the RMS over the samples it spans are 5 V. */
    @Test
    fun theStatisticsOfARangeAreThoseOfTheSamplesItSpans() {
        val scope = scopeOn(VoltageRailModel::class.java)
        val trace = (scope.graphs[0] as MultiValueSeries).getSeries(0)
        assertTrue(trace.getValues(Attribute.VOLTAGE).size > 20)

        // the range markers, as dragging them sets them on every graph: samples 10 to 20 of 500
        for (graph in scope.graphs) (graph as MultiValueSeries).setRange(Range(0.02f, 0.04f))
        editor.frame()
        assertEquals(5.0, trace.getDefaultValue(Attribute.VOLTAGE), 1e-9)
        assertEquals(5.0, trace.getLast(Attribute.VOLTAGE), 1e-9)
    }

    /** The axis of a flat trace (an open antenna's current, beside its varying voltage) keeps three rows, set by its range once it has one. */
    @Test
    fun theAxisOfAFlatTraceSpansItsRange() {
        val screen = editor.screen
        editor.viewModel.addComponent(AntennaModel::class.java)
        editor.frame()
        editor.tap(screen.components[0])
        editor.click(R.id.circuit_scope)
        val scope = screen.bg!!
        val current = scope.userConfiguration.attributeConfigurations.first { it.attribute == Attribute.CURRENT }
        current.active = true
        scope.applySample(scope.userConfiguration)
        repeat(20) { editor.frame() }
        // the right-hand axis is the current's
        val axis = (scope.scopeViews[0] as ScopeControlPanel).secondaryControls[1] as AxisRenderer
        assertEquals(listOf(-1.0, 0.0, 1.0), axis.levels.toList())

        current.yLowerLimit = -5.0
        current.yUpperLimit = 5.0
        editor.frame()
        assertEquals(listOf(-5.0, 0.0, 5.0), axis.levels.toList())
    }

    /**
     * The settings dialog's controls: without the scope pack the locked rows show their help; with it,
     * a second trace, its secondary axis, a manual range, the line size and the opacity reach the scope.
     */
    @Test
    fun settingsDialogControlsReachTheScope() {
        val scope = scopeOn(ResistorModel::class.java)

        // locked: the line size row tells what the pack gives
        var dialog = openSettings(scope)
        row(dialog, Attribute.VOLTAGE).findViewById<View>(R.id.g8)!!.performClick()
        val help = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(editor.activity.getString(R.string.launcher_scope_cfg_line_size_pay_message), help.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)!!.text.toString())
        help.dismiss()
        dialog.dismiss()

        // the test's own purchase of the scope pack
        editor.buy(AKt.p2()) { editor.viewModel.scopeChecker.checkScope() == CheckResult.OK }

        dialog = openSettings(scope)
        val voltage = row(dialog, Attribute.VOLTAGE)
        val current = row(dialog, Attribute.CURRENT)
        current.findViewById<SwitchMaterial>(R.id.g0)!!.performClick()
        current.findViewById<SwitchMaterial>(R.id.fv)!!.performClick()
        voltage.findViewById<SwitchMaterial>(R.id.fy)!!.isChecked = false
        voltage.findViewById<TextInputEditText>(R.id.g3)!!.setText("8")
        voltage.findViewById<Slider>(R.id.g9)!!.value = 75f
        voltage.findViewById<Slider>(R.id.g6)!!.value = 40f
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        editor.frame()

        val configurations = scope.userConfiguration.attributeConfigurations.associateBy { it.attribute }
        assertTrue(configurations[Attribute.CURRENT]!!.active)
        assertEquals(listOf(Attribute.VOLTAGE, Attribute.CURRENT), (scope.graphs[0] as MultiValueSeries).getSeries(0).getAttributes())
        // one trace at a time is on the secondary axis
        assertTrue(configurations[Attribute.CURRENT]!!.analyze)
        assertFalse(configurations[Attribute.VOLTAGE]!!.analyze)
        assertEquals(-5.0, configurations[Attribute.VOLTAGE]!!.yLowerLimit, 0.0)
        assertEquals(8.0, configurations[Attribute.VOLTAGE]!!.yUpperLimit, 0.0)
        assertEquals(LineSize.BIG, configurations[Attribute.VOLTAGE]!!.lineSize)
        assertEquals(0.4f, configurations[Attribute.VOLTAGE]!!.lineOpacity, 1e-6f)
    }

    /** Automatic range turned off again: the range applied is the one its limit fields still show. */
    @Test
    fun aManualRangeTurnedOnAgainIsTheOneItsFieldsShow() {
        val scope = scopeOn(ResistorModel::class.java)
        editor.buy(AKt.p2()) { editor.viewModel.scopeChecker.checkScope() == CheckResult.OK }

        val dialog = openSettings(scope)
        val voltage = row(dialog, Attribute.VOLTAGE)
        val automatic = voltage.findViewById<SwitchMaterial>(R.id.fy)!!
        automatic.isChecked = false
        voltage.findViewById<TextInputEditText>(R.id.g3)!!.setText("8")
        automatic.isChecked = true
        automatic.isChecked = false
        assertEquals("8", voltage.findViewById<TextInputEditText>(R.id.g3)!!.text.toString())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        editor.frame()

        val configuration = scope.userConfiguration.attributeConfigurations.first { it.attribute == Attribute.VOLTAGE }
        assertEquals(-5.0, configuration.yLowerLimit, 0.0)
        assertEquals(8.0, configuration.yUpperLimit, 0.0)
    }

    /** Places one component, shows its trace on the scope as the scope button does and lets it run 20 frames. */
    private fun scopeOn(model: Class<out ComponentModel>): app.scope.ScopePanel {
        editor.viewModel.addComponent(model)
        editor.frame()
        editor.tap(editor.screen.components[0])
        editor.click(R.id.circuit_scope)
        repeat(20) { editor.frame() }
        return editor.screen.bg!!
    }

    /** The scope's settings button, touched on the stage; the scope pack is looked up before the dialog shows. */
    private fun openSettings(scope: app.scope.ScopePanel): MaterialDialog {
        val stage = editor.screen.stage
        val button = scope.settingsButton
        val before = ShadowDialog.getLatestDialog()
        val point = stage.stageToScreenCoordinates(button.localToStageCoordinates(Vector2(button.width / 2, button.height / 2)))
        stage.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        stage.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
        repeat(250) { if (ShadowDialog.getLatestDialog() === before) { Thread.sleep(20); editor.frame() } }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /** The dialog's row of one trace. */
    private fun row(dialog: MaterialDialog, attribute: Attribute): View {
        val rows = dialog.getCustomView().findViewById<ViewGroup>(R.id.fs)!!
        val title = editor.activity.getString(ComponentEditFactory.scopeTitle(attribute).textRes)
        return rows.children.first { it.findViewById<SwitchMaterial>(R.id.g0)!!.text.toString() == title }
    }
}
