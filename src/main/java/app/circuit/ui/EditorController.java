package app.circuit.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;

import app.resource.ComponentView;

import kotlin.Pair;

import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import solver.element.CircuitNode;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Operations the editor UI uses to change the circuit, the selection and the view.
 */
public interface EditorController {
    void onComponentSelected(ElementAction action);

    void onGroupSelected(ElementListAction action);

    void onWireSelected(MovedElementsAction action);

    void bringToFront(ComponentView element);

    void removeComponent(ComponentView element);

    void addComponent(ComponentView element);

    void syncModels(List<ComponentView> elements);

    void onSelectionCleared();

    /**
     * Returns the wire graphic made between the two nodes.
     */
    WireGraphic createWire(CircuitNode nodeA, CircuitNode nodeB);

    boolean isScopeTouched();

    void onComponentMoved(ComponentView element, Vector2 position);

    void onTerminalDrag(ComponentView element, LinkedHashMap<Integer, Boolean> properties);

    void moveToEnd(int mode);

    void onBackgroundTap();

    void onBackgroundHold();

    List<ComponentView> getComponents();

    Rectangle getBounds();

    void moveCamera(Vector2 position);

    void clearScope();

    void resetCircuit();

    void setZoom(float zoom);

    float getScale();

    OrthographicCamera getCamera();

    /**
     * Passing a pair of ZERO points, as in SelectionBoundsHolder, marks no selection.
     */
    void updateSelectionArea(Pair<? extends Vector2, ? extends Vector2> bounds);
}
