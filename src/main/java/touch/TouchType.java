package touch;

/** The phase of a touch on a component. */
public enum TouchType {
    TOUCH_DOWN,
    TOUCH_UP
}
