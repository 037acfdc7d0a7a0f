/*
 * Task completion callback that records the in-app review as visited in the manager's preferences.
 * From then on, InAppReviewManager.showIfNeeded returns false.
 */
package inappreview;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ReviewCompletionListener implements OnCompleteListener {
    public final InAppReviewManager manager;

    public ReviewCompletionListener(InAppReviewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task it) {
        InAppReviewManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.d("Review flow completed");
        // The task's result is never checked, so the flag is set on both success and failure.
        manager.preferences.putBoolean("in_app_review_visited", true);
    }
}
