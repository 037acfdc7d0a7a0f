package inappreview;

import android.app.Activity;

/**
 * Decides when to show the in-app review and counts attempts toward that decision.
 */
public interface InAppReviewPrompt {
    boolean showIfNeeded(Activity activity, boolean force);

    void incrementTries();

    /** The host's name for {@link #incrementTries()}: one more try each time the host starts. */
    default void prepare() {
        incrementTries();
    }

    /** The host's name for {@link #showIfNeeded(Activity, boolean)}. */
    default boolean tryShow(Activity activity, boolean force) {
        return showIfNeeded(activity, force);
    }
}
