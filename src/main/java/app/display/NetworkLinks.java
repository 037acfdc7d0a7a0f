/*
 * Offers two static helpers over an Android Context: one reports whether a Wi-Fi or mobile network
 * is connected by scanning the networks the ConnectivityManager lists, and the other opens a video
 * id through the vnd.youtube scheme, falling back to a web URL.
 */
package app.display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkLinks {
    public static final boolean isNetworkConnected(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService("connectivity");
        // With no ConnectivityManager the array stays null, and the method returns false.
        NetworkInfo[] allNetworkInfo = connectivityManager != null ?
                connectivityManager.getAllNetworkInfo() : null;
        int connected = 0;
        if (allNetworkInfo != null) {
            boolean wifiConnected = false;
            boolean mobileConnected = false;
            // The flags only ever turn true, so once either type is seen connected the result
            // stays true; for example, MOBILE disconnected then WIFI connected yields true. An
            // empty array yields false.
            for (NetworkInfo networkInfo : allNetworkInfo) {
                boolean anyConnected = true;
                if (StringsKt.equals(networkInfo.getTypeName(), "WIFI", true) &&
                        networkInfo.isConnected()) {
                    wifiConnected = true;
                }
                if (StringsKt.equals(networkInfo.getTypeName(), "MOBILE", true) &&
                        networkInfo.isConnected()) {
                    mobileConnected = true;
                }
                if (!wifiConnected && !mobileConnected) {
                    anyConnected = false;
                }
                if (anyConnected) {
                    connected = 1;
                }
            }
        }
        return connected != 0;
    }

    public static final void openYoutubeOrUrl(Context context, String id, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        // The id is appended to the scheme as given, so an id of abc gives vnd.youtube:abc.
        Intent youtubeIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:".concat(id)));
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // A failure to start the browser intent inside the catch is not handled here and reaches
        // the caller.
        try {
            context.startActivity(youtubeIntent);
        }  catch (ActivityNotFoundException e) {
            // No app handles the YouTube scheme, open the plain URL instead
            context.startActivity(browserIntent);
        }
    }
}
