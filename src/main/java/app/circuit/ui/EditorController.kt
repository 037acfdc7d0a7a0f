/*
 * Declares what the circuit canvas asks of the editor that owns it: callbacks for selection, for
 * components being added, removed, moved or reordered, and for wire and terminal drags, plus
 * access to the component list, the camera, zoom and scale, and resets of the scope and circuit.
 */
package app.circuit.ui

import com.badlogic.gdx.graphics.OrthographicCamera

import app.resource.ComponentView

import kotlin.Pair

import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic

import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2

import solver.element.CircuitNode

import java.util.LinkedHashMap

interface EditorController {
    fun onComponentSelected(action: ElementAction)

    fun onGroupSelected(action: ElementListAction)

    fun onWireSelected(action: MovedElementsAction)

    fun bringToFront(element: ComponentView)

    fun removeComponent(element: ComponentView)

    fun addComponent(element: ComponentView)

    fun syncModels(elements: List<ComponentView>)

    fun onSelectionCleared()

    fun createWire(nodeA: CircuitNode, nodeB: CircuitNode): WireGraphic

    fun isScopeTouched(): Boolean

    fun onComponentMoved(element: ComponentView, position: Vector2)

    /** A wire was drawn and added: an edit that undo takes away. */
    fun onWireDrawn(wire: ComponentView)

    fun onTerminalDrag(element: ComponentView, properties: LinkedHashMap<Int, Boolean>)

    fun moveToEnd(mode: Int)

    fun onBackgroundTap()

    fun onBackgroundHold()

    val components: MutableList<ComponentView>

    val bounds: Rectangle

    fun moveCamera(position: Vector2)

    fun clearScope()

    fun resetCircuit()

    fun setZoom(zoom: Float)

    val scale: Float

    val camera: OrthographicCamera

    /**
     * Unlike bounds, the selection area arrives as a pair of two points, not as a Rectangle.
     */
    fun updateSelectionArea(bounds: Pair<Vector2, Vector2>)
}
