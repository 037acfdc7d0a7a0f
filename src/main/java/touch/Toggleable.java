package touch;

/** A component that is toggled as a whole by a tap, without the touch phases of Touchable. */
public interface Toggleable {
}
