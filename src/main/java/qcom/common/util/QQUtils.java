package qcom.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens QQ at a group card (the join link of the app's QQ group); nothing happens without QQ.
 */
public final class QQUtils {
    private QQUtils() {
    }

    public static boolean joinQQGroup(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
