package inappreview;

import android.app.Activity;

/**
 * Decides when to show the in-app review and counts attempts toward that decision.
 */
public interface InAppReviewPrompt {
    boolean showIfNeeded(Activity activity, boolean force);

    void incrementTries();
}
