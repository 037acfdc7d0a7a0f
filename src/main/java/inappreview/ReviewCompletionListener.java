package inappreview;

import n9.d_2;
import n9.i_2;

import kotlin.jvm.internal.Intrinsics;

import ln.ErrorLog;

/**
 * Marks the in-app review as visited once the review flow completes, so showIfNeeded stops
 * prompting from then on.
 */
public final class ReviewCompletionListener implements d_2 {
    public final InAppReviewManager manager;

    public ReviewCompletionListener(InAppReviewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(i_2 it) {
        InAppReviewManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ErrorLog.logger.log("Review flow completed");
        manager.preferences.putBoolean("in_app_review_visited", true);
    }
}
