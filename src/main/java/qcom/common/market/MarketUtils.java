package qcom.common.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the phone's app store, or in the browser when no store app is there.
 */
public final class MarketUtils {
    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";

    private MarketUtils() {
    }

    public static void goToRate(Context context) {
        openDetails(context, context.getPackageName());
    }

    public static void goToUpdate(Activity activity) {
        openDetails(activity, activity.getPackageName());
    }

    /** The store page of the given package. */
    public static void openDetails(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_DETAILS + packageName));
            web.addFlags(intent.getFlags());
            context.startActivity(web);
        }
    }
}
