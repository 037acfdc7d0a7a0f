package visibility;

/** Shows or hides a floating control while a list scrolls. */
public interface VisibilityListener {
    void animateVisibility(boolean visible);
}
