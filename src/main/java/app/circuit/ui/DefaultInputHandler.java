/*
 * Gives subclasses fixed answers for the keyboard, mouse-move, scroll, fling, pinch, long-press
 * and gesture touch-down callbacks of libGDX's InputProcessor and GestureListener. A concrete
 * subclass still has to implement every other callback of both interfaces.
 */
package app.circuit.ui;

import com.badlogic.gdx.input.GestureDetector.GestureListener;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.InputProcessor;

/**
 * Every method here is final, so subclasses cannot react to these events. Each boolean one returns
 * false, so libGDX treats the event as not handled and passes it on to any later processor.
 */
public abstract class DefaultInputHandler implements InputProcessor, GestureListener {
    @Override
    public final boolean fling(float screenX, float screenY, int pointer) { return false; }

    @Override
    public final boolean touchDown(float screenX, float screenY, int pointer, int button) { return false; }

    @Override
    public final boolean mouseMoved(int amountX, int amountY) { return false; }

    @Override
    public final void pinchStop() { /* do nothing */ }

    @Override
    public final boolean pinch(Vector2 startPoint, Vector2 endPoint, Vector2 zoomStartPoint, Vector2 zoomEndPoint) { return false; }

    @Override
    public final boolean scrolled(float screenX, float screenY) { return false; }

    @Override
    public final boolean longPress(float screenX, float screenY) { return false; }

    @Override
    public final boolean keyDown(int keycode) { return false; }

    @Override
    public final boolean keyUp(int keycode) { return false; }

    @Override
    public final boolean keyTyped(char character) { return false; }
}
