package app.circuit.ui;

import a7.ShapeAssets;

import app.resource.ComponentView;

import kotlin.Pair;

import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic;

import p7.Bounds;
import p7.Point2;

import solver.element.CircuitNode;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Operations the editor UI uses to change the circuit, the selection and the view.
 */
public interface EditorController {
    void onElementAdded(ElementAction action);

    void onElementsAdded(ElementListAction action);

    void onElementsMoved(MovedElementsAction action);

    void selectElement(ComponentView element);

    void removeElement(ComponentView element);

    void addElement(ComponentView element);

    void clearSelection();

    /**
     * Returns the wire graphic made between the two nodes.
     */
    WireGraphic createLine(CircuitNode nodeA, CircuitNode nodeB);

    void moveElement(ComponentView element, Point2 position);

    void updateProperties(ComponentView element, LinkedHashMap properties);

    void setMode(int mode);

    void undo();

    void redo();

    List<ComponentView> getElements();

    Bounds getViewport();

    void moveViewTo(Point2 position);

    void resetView();

    void setZoom(float zoom);

    float getZoom();

    ShapeAssets getAssets();

    /**
     * Passing a pair of ZERO points, as in SelectionBoundsHolder, marks no selection.
     */
    void setSelectionBounds(Pair<? extends Point2, ? extends Point2> bounds);
}
