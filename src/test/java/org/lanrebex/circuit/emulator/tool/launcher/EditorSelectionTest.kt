package org.lanrebex.circuit.emulator.tool.launcher

import android.view.MotionEvent
import android.view.View
import geometry.Point2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.PushSwitchModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.robolectric.RobolectricTestRunner

/** The actions on a selected component, from the editor's own buttons. */
@RunWith(RobolectricTestRunner::class)
class EditorSelectionTest {
    private val editor = EditorUnderTest()

    @After
    fun tearDown() = editor.close()

    @Test
    fun rotateFlipDeleteUndoDuplicateLockAndPress() {
        val screen = editor.screen
        val toggle = editor.activity.findViewById<View>(R.id.circuit_toggle)!!
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val resistor = screen.components[0]
        val terminals = { resistor.getModel().getTerminals2().map { Point2(it.position) } }
        val placed = terminals()
        val angle = resistor.getRotation()
        editor.tap(resistor)

        editor.click(R.id.circuit_rotate)
        assertEquals((angle + 90) % 360, resistor.getRotation())
        assertNotEquals(placed, terminals())
        editor.click(R.id.circuit_flip)
        assertTrue(resistor.getModel().isFlipped())
        editor.click(R.id.circuit_undo)
        assertFalse(resistor.getModel().isFlipped())
        editor.click(R.id.circuit_undo)
        assertEquals(angle, resistor.getRotation())
        assertEquals(placed, terminals())

        editor.tap(resistor)
        editor.click(R.id.circuit_delete)
        assertTrue(screen.components.isEmpty())
        assertFalse(screen.circuit.getModels().contains(resistor.getModel()))
        editor.click(R.id.circuit_undo)
        assertEquals(listOf(resistor), screen.components)
        assertTrue(screen.circuit.getModels().contains(resistor.getModel()))

        editor.tap(resistor)
        editor.click(R.id.circuit_copy)
        assertEquals(2, screen.components.size)
        assertNotSame(resistor.getModel(), screen.components[1].getModel())

        // a locked component does not turn
        editor.tap(resistor)
        editor.click(R.id.circuit_lock)
        assertTrue(resistor.isLocked())
        editor.click(R.id.circuit_rotate)
        assertEquals(angle, resistor.getRotation())
        editor.click(R.id.circuit_lock)
        assertFalse(resistor.isLocked())

        // the press button holds a momentary switch closed while it is down
        editor.viewModel.addComponent(PushSwitchModel::class.java)
        editor.frame()
        val push = screen.components.last()
        editor.tap(push)
        val model = push.getModel() as PushSwitchModel
        val engine = editor.viewModel.circuitScreen!!.simulation.engine
        engine.needsAnalyze = false
        toggle.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        (com.badlogic.gdx.Gdx.app as com.badlogic.gdx.backends.headless.HeadlessApplication).executeRunnables()
        assertTrue("the switch's new state is analysed", engine.needsAnalyze)
        editor.frame()
        assertTrue(model.shorted)
        toggle.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        editor.frame()
        assertFalse(model.shorted)
    }
}
