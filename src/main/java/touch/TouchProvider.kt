package touch

import app.circuit.ui.DefaultInputHandler
import app.circuit.ui.EditorController
import app.circuit.ui.ElementAction
import app.circuit.ui.ElementListAction
import app.circuit.ui.MovedElementsAction
import app.circuit.ui.SelectedItem
import app.resource.ComponentView
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import geometry.Point2
import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic
import solver.element.CircuitNode

/**
 * The touches on the editor's canvas. A tap selects the component under it (or the wires that meet
 * at the terminal under it), or clears the selection. A drag that starts on a component moves it on
 * the grid, one that starts on a terminal draws a wire to where it ends (or moves the end of a wire),
 * one that starts on an empty place pans the camera; after holding still on an empty place the drag
 * draws a selection frame instead. Two fingers zoom.
 *
 * It is an InputProcessor (touch down and up) and the GestureListener of the editor's
 * GestureDetector (tap, pan, zoom); both return false from the raw touch events so that the
 * detector behind it gets them too.
 */
class TouchProvider(val host: EditorController) : DefaultInputHandler() {

    /** The world edges the camera is kept inside. */
    enum class Edge {
        LEFT, RIGHT, BOTTOM, TOP;

        /** The camera position on this edge: half the visible area inside the world. */
        fun limit(camera: OrthographicCamera): Float {
            val halfWidth = camera.viewportWidth * camera.zoom / 2f
            val halfHeight = camera.viewportHeight * camera.zoom / 2f
            return when (this) {
                LEFT -> halfWidth
                RIGHT -> WORLD_WIDTH - halfWidth
                BOTTOM -> halfHeight
                TOP -> WORLD_HEIGHT - halfHeight
            }
        }
    }

    @JvmField var selectedItem: SelectedItem? = null

    /** While set, the render loop moves the zoom towards [targetZoom] (z holds the zoom). */
    var zoomAnimation: Vector3? = null
    var targetZoom = 1f

    private var downTime = 0L
    private var pointers = 0
    private var startZoom = 1f
    private val downPoint = Vector2()

    private var draggedView: ComponentView? = null
    private val dragOffset = Vector2()
    private val dragMoved = Vector2()

    private var wireStart: CircuitNode? = null
    private var draggedWire: WireGraphic? = null
    private var draggedEnd = -1

    private var framing = false
    private val frameStart = Vector2()

    /** Set once the current drag has chosen what it does. */
    private var dragStarted = false

    /** The highest and the lowest zoom: the whole world in view, and a close look at a few cells. */
    fun zoomLimits(camera: OrthographicCamera): Pair<Float, Float> {
        if (camera.viewportWidth <= 0f || camera.viewportHeight <= 0f) return Pair(MAX_ZOOM, MIN_ZOOM)
        val whole = Math.min(WORLD_WIDTH / camera.viewportWidth, WORLD_HEIGHT / camera.viewportHeight)
        return Pair(Math.max(whole, MIN_ZOOM), MIN_ZOOM)
    }

    /** The edges the camera would be past after moving by (dx, dy). */
    fun outOfBounds(camera: OrthographicCamera, dx: Float, dy: Float): List<Edge> {
        val x = camera.position.x + dx
        val y = camera.position.y + dy
        val edges = ArrayList<Edge>()
        if (x < Edge.LEFT.limit(camera) - 1f) edges.add(Edge.LEFT)
        if (x > Edge.RIGHT.limit(camera) + 1f) edges.add(Edge.RIGHT)
        if (y < Edge.BOTTOM.limit(camera) - 1f) edges.add(Edge.BOTTOM)
        if (y > Edge.TOP.limit(camera) + 1f) edges.add(Edge.TOP)
        return edges
    }

    /** Moves the camera back inside the given edges, at most [step] world units a call. */
    fun scrollBack(step: Int, edges: List<Edge>) {
        val camera = host.camera
        val offset = Vector2()
        for (edge in edges) {
            val limit = edge.limit(camera)
            when (edge) {
                Edge.LEFT -> offset.x = Math.min(step.toFloat(), limit - camera.position.x)
                Edge.RIGHT -> offset.x = -Math.min(step.toFloat(), camera.position.x - limit)
                Edge.BOTTOM -> offset.y = Math.min(step.toFloat(), limit - camera.position.y)
                Edge.TOP -> offset.y = -Math.min(step.toFloat(), camera.position.y - limit)
            }
        }
        host.moveCamera(offset)
    }

    fun clearComponentSelection() {
        (selectedItem as? ElementAction)?.element?.select(false)
        clearSelection()
    }

    fun clearGroupSelection() {
        (selectedItem as? ElementListAction)?.elements?.forEach { it.select(false) }
        clearSelection()
    }

    fun clearWireSelection() {
        (selectedItem as? MovedElementsAction)?.elements?.forEach { it.select(false) }
        clearSelection()
    }

    private fun clearSelection() {
        selectedItem = null
        host.onSelectionCleared()
    }

    private fun clearAny() {
        when (selectedItem) {
            is ElementAction -> clearComponentSelection()
            is ElementListAction -> clearGroupSelection()
            is MovedElementsAction -> clearWireSelection()
        }
    }

    // ── Raw touches ─────────────────────────────────────────────────────────────────────────

    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        pointers++
        if (pointer > 0) {
            // a second finger: the gesture is a zoom
            cancelDrag()
            startZoom = host.camera.zoom
            return false
        }
        downTime = System.currentTimeMillis()
        downPoint.set(screenX.toFloat(), screenY.toFloat())
        startZoom = host.camera.zoom
        return false
    }

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        pointers = Math.max(0, pointers - 1)
        if (framing && pointers == 0) {
            finishFrame()
        }
        return false
    }

    override fun touchCancelled(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        pointers = Math.max(0, pointers - 1)
        cancelDrag()
        return false
    }

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean = false

    // ── Gestures ────────────────────────────────────────────────────────────────────────────

    override fun tap(x: Float, y: Float, count: Int, button: Int): Boolean {
        if (host.isScopeTouched()) return false
        val point = toWorld(x, y)
        val view = componentAt(point)
        if (view != null && view !is WireGraphic) {
            clearAny()
            view.select(true)
            host.bringToFront(view)
            val item = ElementAction(view)
            selectedItem = item
            host.onComponentSelected(item)
            return true
        }
        val node = terminalAt(point)
        val wires = if (node != null) wiresAt(node) else if (view != null) arrayListOf(view) else arrayListOf()
        if (wires.isNotEmpty()) {
            clearAny()
            wires.forEach { it.select(true) }
            val item = MovedElementsAction(node ?: (view as WireGraphic).getModel().getTerminal(0), wires)
            selectedItem = item
            host.onWireSelected(item)
            return true
        }
        clearAny()
        host.onBackgroundTap()
        return true
    }

    override fun pan(x: Float, y: Float, deltaX: Float, deltaY: Float): Boolean {
        if (pointers > 1 || host.isScopeTouched()) return false
        val camera = host.camera
        if (!dragStarted && draggedView == null && wireStart == null && draggedWire == null && !framing) {
            dragStarted = true
            startDrag(camera)
        }
        val dx = deltaX * camera.zoom * host.scale
        val dy = -deltaY * camera.zoom * host.scale
        val view = draggedView
        when {
            view != null -> {
                dragOffset.add(dx, dy)
                // the component follows the finger in whole grid cells
                val stepX = MathUtils.round(dragOffset.x / GRID) * GRID - dragMoved.x
                val stepY = MathUtils.round(dragOffset.y / GRID) * GRID - dragMoved.y
                if (stepX != 0f || stepY != 0f) {
                    // move takes the new centre
                    view.move((view.getModel().getBounds().x + stepX).toInt(), (view.getModel().getBounds().y + stepY).toInt())
                    dragMoved.add(stepX, stepY)
                }
            }
            framing -> host.updateSelectionArea(Pair(Point2(frameStart), Point2(x, y)))
            wireStart != null || draggedWire != null -> Unit
            else -> {
                val edges = outOfBounds(camera, -dx, -dy)
                host.moveCamera(Vector2(if (edges.any { it == Edge.LEFT || it == Edge.RIGHT }) 0f else -dx,
                    if (edges.any { it == Edge.BOTTOM || it == Edge.TOP }) 0f else -dy))
            }
        }
        return true
    }

    override fun panStop(x: Float, y: Float, pointer: Int, button: Int): Boolean {
        val point = toWorld(x, y)
        val view = draggedView
        val start = wireStart
        val wire = draggedWire
        when {
            view != null -> {
                if (dragMoved.x != 0f || dragMoved.y != 0f) {
                    host.onComponentMoved(view, Vector2(dragMoved))
                    host.syncModels(host.components)
                }
            }
            start != null -> {
                val end = terminalAt(point) ?: snapped(point)
                if (end.position != start.position) {
                    val newWire = host.createWire(start, end)
                    host.addComponent(newWire)
                    host.onWireDrawn(newWire)
                }
            }
            wire != null -> {
                wire.getModel().getTerminal(draggedEnd).setPosition(snapped(point).position)
                host.syncModels(host.components)
            }
        }
        cancelDrag()
        return view != null || start != null || wire != null
    }

    override fun zoom(initialDistance: Float, distance: Float): Boolean {
        if (distance <= 0f) return false
        val limits = zoomLimits(host.camera)
        targetZoom = MathUtils.clamp(startZoom * initialDistance / distance, limits.second, limits.first)
        zoomAnimation = null
        host.setZoom(targetZoom)
        return true
    }

    // ── Helpers ─────────────────────────────────────────────────────────────────────────────

    private fun startDrag(camera: OrthographicCamera) {
        val point = toWorld(downPoint.x, downPoint.y)
        val node = terminalAt(point)
        val view = componentAt(point)
        if (node != null) {
            val owner = viewOf(node)
            if (owner is WireGraphic && !owner.isLocked()) {
                // the end of a wire moves
                draggedWire = owner
                draggedEnd = owner.getModel().getTerminalNodes().indexOf(node)
                host.onTerminalDrag(owner, linkedMapOf(draggedEnd to true))
            } else {
                wireStart = node
            }
            return
        }
        if (view != null && view.canDrag() && !view.isLocked()) {
            draggedView = view
            dragOffset.setZero()
            dragMoved.setZero()
            return
        }
        if (view == null && System.currentTimeMillis() - downTime >= HOLD_MILLIS) {
            framing = true
            frameStart.set(downPoint)
            clearAny()
            host.onBackgroundHold()
        }
    }

    private fun finishFrame() {
        framing = false
        val selected = ArrayList(host.components.filter { it.isSelected() })
        host.updateSelectionArea(Pair(Point2(Point2.ZERO), Point2(Point2.ZERO)))
        if (selected.isEmpty()) {
            clearAny()
            return
        }
        val item = ElementListAction(selected)
        selectedItem = item
        host.onGroupSelected(item)
    }

    private fun cancelDrag() {
        dragStarted = false
        draggedView = null
        wireStart = null
        draggedWire = null
        draggedEnd = -1
        dragOffset.setZero()
        dragMoved.setZero()
    }

    private fun toWorld(x: Float, y: Float): Vector2 {
        val point = host.camera.unproject(Vector3(x, y, 0f))
        return Vector2(point.x, point.y)
    }

    /** The topmost component drawn at the point. */
    private fun componentAt(point: Vector2): ComponentView? =
        host.components.lastOrNull { it.contains(point.x, point.y) }

    /** A terminal within half a grid cell of the point, of the topmost component that has one. */
    private fun terminalAt(point: Vector2): CircuitNode? {
        for (view in host.components.asReversed()) {
            for (node in view.getModel().getTerminalNodes()) {
                if (node.position.dst(point) <= GRID / 2f) return node
            }
        }
        return null
    }

    private fun viewOf(node: CircuitNode): ComponentView? =
        host.components.lastOrNull { view -> view.getModel().getTerminalNodes().any { it === node } }

    /** The wires with an end on the node's place. */
    private fun wiresAt(node: CircuitNode): ArrayList<ComponentView> =
        ArrayList(host.components.filter { view ->
            view is WireGraphic && view.getModel().getTerminalNodes().any { it.position == node.position }
        })

    private fun snapped(point: Vector2): CircuitNode =
        CircuitNode(MathUtils.round(point.x / GRID) * GRID.toInt(), MathUtils.round(point.y / GRID) * GRID.toInt())

    companion object {
        const val WORLD_WIDTH = 3200f
        const val WORLD_HEIGHT = 2560f
        const val GRID = 32f
        const val MIN_ZOOM = 0.3f
        const val MAX_ZOOM = 2f
        const val HOLD_MILLIS = 500L
    }
}
