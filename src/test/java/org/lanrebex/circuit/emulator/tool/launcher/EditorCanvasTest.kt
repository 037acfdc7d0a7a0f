package org.lanrebex.circuit.emulator.tool.launcher

import app.circuit.ui.ElementAction
import app.circuit.ui.ElementListAction
import com.badlogic.gdx.math.Vector3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic
import org.robolectric.RobolectricTestRunner

/** The editor's canvas jobs, fed through the game's TouchProvider as its InputMultiplexer and GestureDetector do. */
@RunWith(RobolectricTestRunner::class)
class EditorCanvasTest {
    private val editor = EditorUnderTest()

    @After
    fun tearDown() = editor.close()

    @Test
    fun selectDragFrameWirePanAndZoom() {
        val screen = editor.screen
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        assertEquals(2, screen.components.size)
        val (first, second) = screen.components

        // a tap selects the component under it, a tap on an empty place clears the selection
        editor.tap(first)
        assertSame(first, (editor.viewModel.selection as ElementAction).element)
        assertTrue(first.isSelected())
        val empty = editor.onScreen(200f, 200f)
        editor.touch.tap(empty.first, empty.second, 1, 0)
        editor.frame()
        assertNull(editor.viewModel.selection)

        // a drag that starts on a component moves it on the grid, as an edit that can be undone
        val rect = first.getCollideRectangle()
        val x = rect.x
        val centre = editor.onScreen(rect.x + rect.width / 2, rect.y + rect.height / 2)
        val right = editor.onScreen(rect.x + rect.width / 2 + 64f, rect.y + rect.height / 2)
        editor.drag(centre, right)
        assertEquals(x + 64f, first.getCollideRectangle().x, 0.01f)
        assertEquals(3, editor.viewModel.history.size)

        // a drag from a terminal to another draws a wire between them; dragging the wire's end moves it
        val start = first.getModel().getTerminalNodes()[0].position
        val end = second.getModel().getTerminalNodes()[1].position
        editor.drag(editor.onScreen(start.x, start.y), editor.onScreen(end.x, end.y))
        val wire = screen.components.last() as WireGraphic
        assertEquals(start, wire.getModel().getTerminalNodes()[0].position)
        assertEquals(end, wire.getModel().getTerminalNodes()[1].position)
        assertTrue(screen.circuit.getModels().contains(wire.getModel()))
        editor.drag(editor.onScreen(end.x, end.y), editor.onScreen(end.x, end.y - 96f))
        assertEquals(end.y - 96f, wire.getModel().getTerminalNodes()[1].position.y, 0.01f)

        // after holding still on an empty place, a drag frames the components inside
        val corner = editor.onScreen(first.getCollideRectangle().x - 40f, 2400f)
        editor.touch.touchDown(corner.first.toInt(), corner.second.toInt(), 0, 0)
        Thread.sleep(510)
        val across = editor.onScreen(2900f, 40f)
        editor.touch.pan(across.first, across.second, across.first - corner.first, across.second - corner.second)
        editor.frame()
        editor.touch.touchUp(across.first.toInt(), across.second.toInt(), 0, 0)
        editor.touch.panStop(across.first, across.second, 0, 0)
        editor.frame()
        val group = editor.viewModel.selection as ElementListAction
        assertTrue(group.elements.containsAll(listOf(first, second)))

        // a drag on an empty place pans the camera; two fingers zoom
        val camera = screen.camera
        val position = Vector3(camera.position)
        editor.drag(editor.onScreen(200f, 200f), editor.onScreen(264f, 200f))
        assertNotEquals(position.x, camera.position.x)
        assertEquals(camera.position.x, screen.settings.cameraPosition.x, 0.01f)
        val zoom = camera.zoom
        editor.touch.touchDown(100, 100, 0, 0)
        editor.touch.touchDown(300, 100, 1, 0)
        editor.touch.zoom(200f, 300f)
        assertEquals(zoom * 2f / 3f, camera.zoom, 0.01f)
        assertEquals(camera.zoom, screen.settings.cameraZoom)
    }

    /** A drawn wire is an edit: undo takes that wire away and leaves the parts placed before it. */
    @Test
    fun undoAfterDrawingAWireTakesTheWireAway() {
        val screen = editor.screen
        for (part in listOf(ResistorModel::class.java, CapacitorModel::class.java, DcVoltageModel::class.java)) {
            editor.viewModel.addComponent(part)
            editor.frame()
        }
        val parts = screen.components.toList()
        val start = parts[0].getModel().getTerminalNodes()[0].position
        val end = parts[1].getModel().getTerminalNodes()[1].position
        editor.drag(editor.onScreen(start.x, start.y), editor.onScreen(end.x, end.y))
        val wire = screen.components.last() as WireGraphic
        assertEquals(4, screen.components.size)

        editor.click(R.id.circuit_undo)
        assertEquals(parts, screen.components)
        assertTrue(screen.circuit.getModels().none { it === wire.getModel() })
    }

    /** A pan on an empty place that lasts past the hold time keeps panning and keeps the selection. */
    @Test
    fun aLongPanKeepsPanning() {
        val screen = editor.screen
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val resistor = screen.components[0]
        editor.tap(resistor)
        val camera = screen.camera
        val from = editor.onScreen(200f, 200f)
        editor.touch.touchDown(from.first.toInt(), from.second.toInt(), 0, 0)
        editor.touch.pan(from.first + 32f, from.second, 32f, 0f)
        editor.frame()
        Thread.sleep(510)
        val x = camera.position.x
        editor.touch.pan(from.first + 64f, from.second, 32f, 0f)
        editor.frame()
        editor.touch.touchUp(from.first.toInt() + 64, from.second.toInt(), 0, 0)
        editor.touch.panStop(from.first + 64f, from.second, 0, 0)
        editor.frame()
        assertNotEquals(x, camera.position.x)
        assertSame(resistor, (editor.viewModel.selection as ElementAction).element)
    }
}
