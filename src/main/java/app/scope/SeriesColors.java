package app.scope;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The trace colours of the scope, in the order they are handed to new probes; their count is the
 * number of probes (or channels, in fullscreen) the scope takes.
 */
public final class SeriesColors {
    public static final List<Color> colors = Collections.unmodifiableList(Arrays.asList(
            new Color(1f, 0.84f, 0f, 1f),
            new Color(0f, 0.8f, 1f, 1f),
            new Color(1f, 0.3f, 0.8f, 1f),
            new Color(0.3f, 0.9f, 0.3f, 1f),
            new Color(1f, 0.5f, 0.1f, 1f),
            new Color(0.6f, 0.5f, 1f, 1f)));

    private SeriesColors() {
    }
}
