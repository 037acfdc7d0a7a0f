package qcom.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import qcom.common.market.MarketUtils;

/**
 * App-store actions of the settings and ad pages.
 */
public final class AppActions {
    private AppActions() {
    }

    public static void openMarket(Activity activity) {
        MarketUtils.goToRate(activity);
    }

    public static void rateApp(Activity activity) {
        MarketUtils.goToRate(activity);
    }

    /** Asks first, then opens the store page to rate the app. */
    public static void showRateDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setPositiveButton(android.R.string.ok, (d, w) -> MarketUtils.goToRate(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Opens a download link's app in the store: a package name goes to its store page, anything
     * else is treated as a web link; the Huawei package, when given, is preferred.
     */
    public static void openAppMarket(Context context, String packageOrLink, String huaweiPackage) {
        String target = TextUtils.isEmpty(huaweiPackage) ? packageOrLink : huaweiPackage;
        if (TextUtils.isEmpty(target)) return;
        if (target.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            MarketUtils.openDetails(context, target);
        }
    }
}
