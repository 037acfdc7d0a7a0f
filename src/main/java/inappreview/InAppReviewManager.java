package inappreview;

import ab.g_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bb.f_2;
import bb.h_2;
import bb.n_2;

import cd.ReviewFlowListener;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import ln.ErrorLog;

import n9.j_2;
import n9.u_2;

import app.billing2.w_2;

import wg.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import zd.RemoteConfig;

public final class InAppReviewManager implements InAppReviewPrompt {
    public final Context context;
    public final PreferenceStore preferences;
    public final RemoteConfig remoteConfig;

    public InAppReviewManager(Context context, PreferenceStore preferences, RemoteConfig remoteConfig) {
        this.context = context;
        this.preferences = preferences;
        this.remoteConfig = remoteConfig;
    }

    @Override // inappreview.InAppReviewPrompt
    public boolean showIfNeeded(Activity activity, boolean force) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // After a completed review flow, the prompt is never shown again, even when forced.
        if (preferences.getBoolean("in_app_review_visited")) {
            return false;
        }
        int currentTries = preferences.getInt();
        long triesLimit = remoteConfig.getLong("in_app_review_tries_count_limit");
        // A remote value of 0 is treated as unset and replaced by a limit of 10 tries.
        if (triesLimit == 0) {
            triesLimit = 10;
        }
        ErrorLog.logger.log("Try to show in app review, tries: " + currentTries + " (" + triesLimit + ")");
        // The counter resets before launching, so a forced launch also restarts the count toward
        // the next automatic prompt.
        if (currentTries >= triesLimit || force) {
            preferences.putInt(0);
            Context context = this.context;
            ErrorLog.logger.log("Launch review flow");
            // The application context is preferred so the review client does not hold the
            // activity; the given context is the fallback.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
            Object managerClassInit = w_2.D;
            g_2 reviewClient = new g_2(applicationContext);
            w_2 reviewManager = new w_2();
            reviewManager.C = new Handler(Looper.getMainLooper());
            reviewManager.s = reviewClient;
            f_2 logger = g_2.c;
            logger.a("requestInAppReview (%s)", reviewClient.b);
            u_2 then;
            // With no service connection, the request fails at once with error code -1 instead of
            // binding.
            if (reviewClient.a == null) {
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", f_2.b(logger.a, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Object[] formatArgs = new Object[2];
                formatArgs[0] = -1;
                HashMap messages = cb.a_2.a;
                Integer errorCode = -1;
                formatArgs[1] = !messages.containsKey(errorCode) ? ""
                        : (String) messages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) cb.a_2.b.get(errorCode) + ")";
                String message = String.format(locale, "Review Error(%d): %s", formatArgs);
                Status status = new Status(-1, message, null, null);
                then = n9.l_2.d(new ab.a_2(status));
            } else {
                j_2 source = new j_2<>();
                n_2 connection = reviewClient.a;
                bb.j_2 requestTask = new bb.j_2(reviewClient, source, source, 2);
                // The source is registered under the connection lock before binding, so its
                // completion can unregister it through the attached listener.
                synchronized (connection.f) {
                    connection.e.add(source);
                    source.a.d(new h_2(connection, source));
                }
                synchronized (connection.f) {
                    if (connection.k.getAndIncrement() > 0) {
                        f_2 connectionLogger = connection.b;
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d("PlayCore", f_2.b(connectionLogger.a, "Already connected to the service.", noArgs));
                        }
                    }
                }
                bb.j_2 bindTask = new bb.j_2(connection, source, requestTask, 0);
                // Binding and the request are posted to the connection's handler rather than run
                // on the caller's thread.
                connection.a().post(bindTask);
                then = source.a;
            }
            Intrinsics.checkNotNullExpressionValue(then, "requestReviewFlow(...)");
            then.d(new ReviewFlowListener(activity, reviewManager, this, 2));
            // True means a flow was requested, not that the review was shown or completed.
            return true;
        }
        return false;
    }

    @Override // inappreview.InAppReviewPrompt
    public void incrementTries() {
        this.preferences.putInt(preferences.getInt() + 1);
    }
}
