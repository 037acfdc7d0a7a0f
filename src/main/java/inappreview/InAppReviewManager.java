/*
 * Decides when to start the Google Play in-app review flow, using a tries counter kept in
 * PreferenceStore and a limit read from Firebase Remote Config. incrementTries raises the counter
 * by one. showIfNeeded compares the counter with the limit, resets it and requests the flow,
 * handing the resulting task to ReviewFlowListener. Once the in_app_review_visited flag is set,
 * which ReviewCompletionListener does, showIfNeeded returns false from then on.
 */
package inappreview;

import android.app.Activity;
import android.content.Context;

import app.prefs.PreferenceStore;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class InAppReviewManager implements InAppReviewPrompt {
    public final Context context;
    public final PreferenceStore preferences;
    public final FirebaseRemoteConfig remoteConfig;

    public InAppReviewManager(Context context, PreferenceStore preferences, FirebaseRemoteConfig remoteConfig) {
        this.context = context;
        this.preferences = preferences;
        this.remoteConfig = remoteConfig;
    }

    @Override // inappreview.InAppReviewPrompt
    public boolean showIfNeeded(Activity activity, boolean force) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (preferences.getBoolean("in_app_review_visited")) {
            return false;
        }
        int currentTries = preferences.getInAppReviewTriesCount();
        long triesLimit = remoteConfig.getLong("in_app_review_tries_count_limit");
        // getLong gives 0 when the key has no value, so the limit falls back to 10.
        if (triesLimit == 0) {
            triesLimit = 10;
        }
        Timber.d("Try to show in app review, tries: " + currentTries + " (" + triesLimit + ")");
        // With 3 tries and a limit of 10, the flow starts only when force is true.
        if (currentTries >= triesLimit || force) {
            // The reset comes before the request, so a failed request still needs a full new run
            // of tries.
            preferences.setInAppReviewTriesCount(0);
            Context context = this.context;
            Timber.d("Launch review flow");
            Context applicationContext = context.getApplicationContext();
            // The passed context is used when it has no application context.
            if (applicationContext == null) {
                applicationContext = context;
            }
            ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
            Task<ReviewInfo> then = reviewManager.requestReviewFlow();
            then.addOnCompleteListener(new ReviewFlowListener(activity, reviewManager, this));
            // True means the request was started, not that the review was shown.
            return true;
        }
        return false;
    }

    @Override // inappreview.InAppReviewPrompt
    public void incrementTries() {
        // This is a read-then-write on the stored count and holds no lock.
        this.preferences.setInAppReviewTriesCount(preferences.getInAppReviewTriesCount() + 1);
    }
}
