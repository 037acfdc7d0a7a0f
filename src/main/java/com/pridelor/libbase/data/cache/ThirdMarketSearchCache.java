package com.pridelor.libbase.data.cache;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Searches the phone once for the app markets that can open this app's store page and keeps their
 * package names.
 */
public final class ThirdMarketSearchCache {
    private static final String KEY = "third_market_packages";
    private static final ThirdMarketSearchCache INSTANCE = new ThirdMarketSearchCache();

    private ThirdMarketSearchCache() {
    }

    public static ThirdMarketSearchCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.containsKey(KEY)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> markets = context.getPackageManager().queryIntentActivities(intent, 0);
        StringBuilder packages = new StringBuilder();
        for (ResolveInfo info : markets) {
            // The comma goes before every name but the first, so two markets give "a,b" with no
            // trailing comma.
            if (packages.length() > 0) {
                packages.append(',');
            }
            packages.append(info.activityInfo.packageName);
        }
        mmkv.encode(KEY, packages.toString());
    }
}
