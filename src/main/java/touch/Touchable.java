package touch;

/** A component the user works by touching it on the canvas (switches, push buttons, logic inputs). */
public interface Touchable {

    void toggle(TouchType touchType);
}
