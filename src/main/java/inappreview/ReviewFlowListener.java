/*
 * Runs when Play's request for review info finishes. On success it starts the review flow in the
 * held activity and hands the manager to a completion listener; on failure it only logs.
 */
package inappreview;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import timber.log.Timber;

/** When Play hands a review flow, launches it; its end marks the review as visited. */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final ReviewManager reviewManager;
    public final InAppReviewManager manager;

    public ReviewFlowListener(Activity activity, ReviewManager reviewManager, InAppReviewManager manager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            Timber.d("Review flow not available: %s", task.getException());
            return;
        }
        // The launched flow's own task gets a ReviewCompletionListener built with the manager, so
        // that listener runs only after the flow ends.
        reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new ReviewCompletionListener(manager));
    }
}
