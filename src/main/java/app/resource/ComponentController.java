/*
 * Declares the editor's event callbacks: adding and connecting parts, undo and redo, input,
 * selection, commands, element moves, rendering and error messages. It holds no state and sets no
 * call order, so each implementation decides how an event changes the circuit.
 */
package app.resource;

import com.badlogic.gdx.graphics.Pixmap;

import app.circuit.ui.ElementAction;
import app.circuit.ui.ElementListAction;
import app.circuit.ui.MovedElementsAction;

import app.scope.ScopeUserConfiguration;

import commands.CircuitAction;

import scope.ScopeSettings;
import scope.ScopeMiscSettings;

import solver.engine.CircuitErrors.CircuitError;

/**
 * Receives user and simulation events for the circuit editor (the editor's presenter,
 * LauncherViewModel, under its interface's names).
 */
public interface ComponentController {

    void onAdd(final ScopeMode mode);

    void onConnect(ScopeSettings origin, ScopeMiscSettings target);

    /**
     * Undo and redo take no arguments, so an implementation keeps its own history.
     */
    void undo();

    void redo();

    void onInput(final ScopeUserConfiguration readParams);

    void setState(final ElementAction op, boolean active);

    void clearSelection();

    void refresh();

    void onRender(final CircuitAction context);

    /**
     * Pairs a CircuitError kind with message text and a second string.
     */
    void onMessage(CircuitError type, String message, String animate);

    void onStart();

    void onCommand(final ElementListAction userCommand);

    void onSelect(Pixmap image);

    void onEvent(final MovedElementsAction move);
}
