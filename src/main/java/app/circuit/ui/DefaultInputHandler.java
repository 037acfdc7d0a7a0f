package app.circuit.ui;

import o7.SelectionTool.SelectionListener;

import p7.Point2;

import s6.InputListener;

/**
 * Every input and selection callback is final and reports the event as unhandled, so subclasses
 * cannot override these, and events are always left for other listeners.
 */
public abstract class DefaultInputHandler implements InputListener, SelectionListener {
    @Override
    public final boolean touchDown(float screenX, float screenY, int pointer) { return false; }

    @Override
    public final boolean touchUp(float screenX, float screenY, int pointer, int button) { return false; }

    @Override
    public final boolean onScrolled(int amountX, int amountY) { return false; }

    @Override
    public final void onCancel() { /* do nothing */ }

    @Override
    public final boolean onSelectionFinished(Point2 startPoint, Point2 endPoint, Point2 zoomStartPoint, Point2 zoomEndPoint) { return false; }

    @Override
    public final boolean onMove(float screenX, float screenY) { return false; }

    @Override
    public final boolean onDrag(float screenX, float screenY) { return false; }

    @Override
    public final boolean onKeyDown(int keycode) { return false; }

    @Override
    public final boolean onKeyUp(int keycode) { return false; }

    @Override
    public final boolean onCharTyped(char character) { return false; }
}
