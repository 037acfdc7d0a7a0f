package app.resource;

/**
 * How the oscilloscope shows: DEFAULT (all traces in one graph, buttons shown), HIDDEN (folded away,
 * buttons shown), FULLSCREEN (one graph per trace over the screen). A double tap switches DEFAULT and
 * FULLSCREEN; the order is the one the scope widget compares against. Each mode gives the shares of
 * the scope's height left for the graphs (upper) and for the space below them (lower).
 */
public enum ScopeMode {
    DEFAULT(0.9f, 0.1f),
    HIDDEN(0.9f, 0.1f),
    FULLSCREEN(0.95f, 0.05f);

    private final float upperRatio;
    private final float lowerRatio;

    ScopeMode(float upperRatio, float lowerRatio) {
        this.upperRatio = upperRatio;
        this.lowerRatio = lowerRatio;
    }

    /** Called before the widget lays out its graphs; the shares are fixed per mode. */
    public void prepareLayout() {
    }

    public void prepareSpacing() {
    }

    public float getUpperRatio() {
        return upperRatio;
    }

    public float getLowerRatio() {
        return lowerRatio;
    }
}
