/*
 * Drives the editor from EditorUnderTest as a user would: a component is added through the view
 * model, frame() lets it appear, tap() selects it and click() presses a button. Each test then
 * checks the component view, its model and the circuit's model list. JUnit creates a new instance,
 * and so a new editor, for each test method, and tearDown closes it so Gdx and Koin are left ready
 * for the next test.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.circuit.ui.ElementListAction
import attribute.NominalVoltage
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio
import com.badlogic.gdx.backends.headless.mock.audio.MockSound
import com.badlogic.gdx.files.FileHandle
import geometry.Point2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.BuzzerModel
import org.lanrebex.circuit.emulator.tool.model.circuit.PushSwitchModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        // A lambda, so each call reads the terminal positions as they are at that moment; placed
        // keeps the positions at placement for comparison after rotate and undo.
        val terminals = { resistor.getModel().getTerminalNodes().map { Point2(it.position) } }
        val placed = terminals()
        val angle = resistor.getRotation()
        editor.tap(resistor)

        editor.click(R.id.circuit_rotate)
        // Rotation goes in 90 degree steps and wraps at 360, so from 270 the expected angle is 0.
        assertEquals((angle + 90) % 360, resistor.getRotation())
        assertNotEquals(placed, terminals())
        editor.click(R.id.circuit_flip)
        assertTrue(resistor.getModel().isFlipped())
        // Undo reverts one step per click in reverse order: first the flip, then the rotation,
        // which also puts the terminals back where they were placed.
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
        // Undo of the delete brings the view back into the screen's list and its model back into
        // the circuit.
        assertEquals(listOf(resistor), screen.components)
        assertTrue(screen.circuit.getModels().contains(resistor.getModel()))

        editor.tap(resistor)
        editor.click(R.id.circuit_copy)
        assertEquals(2, screen.components.size)
        // Copy adds a second view whose model is a separate instance from the original's.
        assertNotSame(resistor.getModel(), screen.components[1].getModel())

        // a locked component does not turn
        editor.tap(resistor)
        editor.click(R.id.circuit_lock)
        assertTrue(resistor.isLocked())
        // With the lock on, rotate leaves the angle unchanged.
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
        // needsAnalyze is cleared first, so the check after the press shows that the press itself
        // set it.
        val engine = editor.viewModel.circuitScreen!!.simulation.engine
        engine.needsAnalyze = false
        // The press reaches the toggle view as a raw ACTION_DOWN, and what it posts to the GL
        // thread is run directly, before any frame.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        (com.badlogic.gdx.Gdx.app as com.badlogic.gdx.backends.headless.HeadlessApplication).executeRunnables()
        assertTrue("the switch's new state is analysed", engine.needsAnalyze)
        // A frame lets the engine step before the switch model is expected to report shorted;
        // ACTION_UP and another frame open it again.
        editor.frame()
        assertTrue(model.shorted)
        toggle.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        editor.frame()
        assertFalse(model.shorted)
    }

    /** The lock button on a framed group of wires only: nothing is lockable, and the button keeps its look. */
    @Test
    fun lockOnAGroupOfWiresOnly() {
        val screen = editor.screen
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val resistor = screen.components[0]
        val start = Point2(resistor.getModel().getTerminalNodes()[0].position)
        // Dragging 192 world units left from the resistor's first terminal draws a wire, which
        // becomes the last component; deleting the resistor leaves only the wire.
        editor.drag(editor.onScreen(start.x, start.y), editor.onScreen(start.x - 192f, start.y))
        val wire = screen.components.last()
        editor.tap(resistor)
        editor.click(R.id.circuit_delete)
        assertEquals(listOf(wire), screen.components)

        // hold still beside the wire, then frame it
        val corner = editor.onScreen(start.x - 232f, start.y + 40f)
        val across = editor.onScreen(start.x + 40f, start.y - 40f)
        editor.touch.touchDown(corner.first.toInt(), corner.second.toInt(), 0, 0)
        Thread.sleep(510)
        editor.touch.pan(across.first, across.second, across.first - corner.first, across.second - corner.second)
        editor.frame()
        editor.touch.touchUp(across.first.toInt(), across.second.toInt(), 0, 0)
        editor.touch.panStop(across.first, across.second, 0, 0)
        editor.frame()
        // The framed selection is an ElementListAction that holds only the wire.
        assertEquals(listOf(wire), (editor.viewModel.selection as ElementListAction).elements)

        val lock = editor.activity.findViewById<View>(R.id.circuit_lock)!!
        // The background's resource is recorded so the look can be compared after the press.
        val look = shadowOf(lock.background).createdFromResId
        editor.click(R.id.circuit_lock)
        // the button reads the group's state back after its animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(wire.isLocked())
        assertEquals(look, shadowOf(lock.background).createdFromResId)
    }

    /** A sounding buzzer goes quiet when it is deleted, and sounds again when undo puts it back. */
    @Test
    fun aDeletedBuzzerStopsSounding() {
        // Play hands out the next id, size plus one, and stop removes it, so the list's size is
        // the number of sounds playing.
        val playing = ArrayList<Long>()
        val audio = Gdx.audio
        // Sounds created from here on come from this mock; the finally block restores the previous
        // audio even when an assertion fails.
        Gdx.audio = object : MockAudio() {
            override fun newSound(file: FileHandle): Sound = object : Sound by MockSound() {
                override fun play(volume: Float) = (playing.size + 1L).also { playing += it }
                override fun stop(soundId: Long) { playing -= soundId }
            }
        }
        try {
            // frameContainer1 is clicked only while the circuit is not running.
            if (!editor.screen.circuit.running) editor.activity.contentView.frameContainer1.performClick()
            editor.viewModel.addComponent(BuzzerModel::class.java)
            editor.frame()
            val buzzer = editor.screen.components[0]
            // it sounds from 0 V on
            buzzer.getModel().applyAttribute(NominalVoltage().apply { value = 0.0 })
            editor.frame()
            editor.frame()
            assertEquals(1, playing.size)

            editor.tap(buzzer)
            editor.click(R.id.circuit_delete)
            assertTrue(playing.isEmpty())
            editor.click(R.id.circuit_undo)
            editor.frame()
            assertEquals(1, playing.size)
        } finally {
            Gdx.audio = audio
        }
    }
}
