package app.resource;

/**
 * The states of the scope panel, in the order its layout code reads their ordinals: 0 shown at
 * the top of the screen, 1 moved off screen above it, 2 filling the screen.
 */
public enum ScopeMode {
    DEFAULT,
    HIDDEN,
    FULLSCREEN
}
