package app.display;

/**
 * State of a dialog's input as DialogStateInputFilter keeps it; each accepted character resets it
 * to OK.
 */
public enum DisplayState {
    OK
}
