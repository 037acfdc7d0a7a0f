package commands

import app.circuit.CircuitScreen
import app.resource.ComponentView
import com.badlogic.gdx.math.Vector2
import geometry.Point2

/** A component was placed: undo removes it. */
class AddComponentCommand(val view: ComponentView, val screen: CircuitScreen) : CircuitAction {
    override fun run() {
        screen.removeComponent(view)
    }
}

/** A component was dragged by [offset]: undo moves it back. */
class MoveComponentCommand(val view: ComponentView, val screen: CircuitScreen, val offset: Vector2) : CircuitAction {
    override fun run() {
        view.move((view.getModel().getBounds().x - offset.x).toInt(), (view.getModel().getBounds().y - offset.y).toInt())
        screen.syncModels(screen.components)
    }
}

/**
 * Terminals of a component are about to be dragged (the keys of [terminals]): their places are
 * kept so that undo puts them back.
 */
class DragTerminalsCommand(val view: ComponentView, val screen: CircuitScreen, val terminals: Map<Int, Boolean>) : CircuitAction {
    private val places = view.getModel().getTerminalNodes().map { Point2(it.position) }

    override fun run() {
        val nodes = view.getModel().getTerminalNodes()
        for (index in terminals.keys) {
            if (index < nodes.size) {
                nodes[index].position.set(places[index])
            }
        }
        screen.syncModels(screen.components)
    }
}

/** A component was turned by 90 degrees: undo turns it three more quarters. */
class RotateCommand(val element: ComponentView, val screen: CircuitScreen) : CircuitAction {
    override fun run() {
        repeat(3) { element.rotate(90) }
        screen.syncModels(screen.components)
    }
}

/** A component was mirrored: undo mirrors it again. */
class FlipCommand(val element: ComponentView, val screen: CircuitScreen) : CircuitAction {
    override fun run() {
        element.flip()
        screen.syncModels(screen.components)
    }
}

/** A component was deleted: undo puts it back. */
class RemoveElementAction(val element: ComponentView, val screen: CircuitScreen) : CircuitAction {
    override fun run() {
        screen.addComponent(element)
    }
}

/** A group was deleted: undo puts every member back. */
class RemoveElementsAction(val elements: List<ComponentView>, val screen: CircuitScreen) : CircuitAction {
    override fun run() {
        for (element in elements) {
            screen.addComponent(element)
        }
    }
}
