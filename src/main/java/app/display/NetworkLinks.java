package app.display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import ol.i_2;
import xi.l_2;

public final class NetworkLinks {
    public static final boolean isNetworkConnected(Context context) {
        l_2.f("context", context);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo[] allNetworkInfo = connectivityManager != null ?
                connectivityManager.getAllNetworkInfo() : null;
        int connected = 0;
        if (allNetworkInfo != null) {
            boolean wifiConnected = false;
            boolean mobileConnected = false;
            for (NetworkInfo networkInfo : allNetworkInfo) {
                boolean anyConnected = true;
                if (i_2.u0(networkInfo.getTypeName(), "WIFI") &&
                        networkInfo.isConnected()) {
                    wifiConnected = true;
                }
                if (i_2.u0(networkInfo.getTypeName(), "MOBILE") &&
                        networkInfo.isConnected()) {
                    mobileConnected = true;
                }
                // The flags carry over between iterations, so once any WIFI or MOBILE entry is
                // connected, every later entry also counts as connected.
                if (!wifiConnected && !mobileConnected) {
                    anyConnected = false;
                }
                if (anyConnected) {
                    connected = 1;
                }
            }
        }
        // Gives false when there is no connectivity service, no network list, or no connected WIFI
        // or MOBILE entry. Other network types are never counted.
        return connected != 0;
    }

    /**
     * The id is appended directly to the "vnd.youtube:" scheme.
     */
    public static final void openYoutubeOrUrl(Context context, String id, String url) {
        l_2.f("context", context);
        l_2.f("id", id);
        l_2.f("url", url);
        Intent youtubeIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:".concat(id)));
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            // If no app handles either intent, the browser fallback's ActivityNotFoundException is
            // not caught and reaches the caller.
            context.startActivity(youtubeIntent);
        }  catch (ActivityNotFoundException e) {
            // No app handles the YouTube scheme, open the plain URL instead
            context.startActivity(browserIntent);
        }
    }
}
