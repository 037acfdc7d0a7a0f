/*
 * Static helpers that each forward to one Android framework call.
 */
package app.billing2;

import android.content.BroadcastReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Vibrator;

public final class PlatformCompat {
    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    /**
     * The result of hasAmplitudeControl is discarded; nothing is returned.
     */
    public static void hasAmplitudeControl(Vibrator vibrator) {
        vibrator.hasAmplitudeControl();
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        // Only senders holding the Play billing broadcast permission can reach the receiver; the
        // null scheduler means delivery on the main thread.
        context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
