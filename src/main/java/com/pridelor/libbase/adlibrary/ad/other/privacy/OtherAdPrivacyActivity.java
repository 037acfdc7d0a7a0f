/*
 * Shows a scrollable privacy page for one app, chosen by package name. The static launch helpers
 * pass the name as the packageName extra. onCreate reads it, parses qad_privacy/<name>.json from
 * the assets with Gson into a PrivacyInfo, and lists each item as a "name: value" line under the
 * package name.
 */
package com.pridelor.libbase.adlibrary.ad.other.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pridelor.libbase.adlibrary.ad.other.privacy.entity.PermissionItem;
import com.pridelor.libbase.adlibrary.ad.other.privacy.entity.PrivacyInfo;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Privacy page of an advertised app: the app's package, then its rows (PrivacyInfo) as the assets
 * file qad_privacy/PACKAGE.json holds them; without that file only the package shows.
 */
public class OtherAdPrivacyActivity extends Activity {

    public static void launchPdd(Context context) {
        launch(context, "com.xunmeng.pinduoduo");
    }

    public static void launchYuanbao(Context context) {
        launch(context, "com.tencent.hunyuan.app.chat");
    }

    public static void launchKuaishou(Context context) {
        launch(context, "com.smile.gifmaker");
    }

    /**
     * No new-task flag is added, so the context passed in should be an Activity.
     */
    private static void launch(Context context, String packageName) {
        context.startActivity(new Intent(context, OtherAdPrivacyActivity.class).putExtra("packageName", packageName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("packageName");
        // String.valueOf turns a missing extra into the text null, and that same null then names
        // the asset file that is looked up.
        StringBuilder text = new StringBuilder(String.valueOf(packageName));
        PrivacyInfo info = null;
        // A missing file or bad JSON leaves info null, so only the package line shows;
        // try-with-resources closes the reader either way.
        try (Reader reader = new InputStreamReader(getAssets().open("qad_privacy/" + packageName + ".json"), "UTF-8")) {
            info = new Gson().fromJson(reader, PrivacyInfo.class);
        } catch (Exception e) {
            // no rows for this app
        }
        if (info != null && info.getItems() != null) {
            for (PermissionItem item : info.getItems()) {
                text.append('\n').append(item.getName()).append(": ").append(item.getValue());
            }
        }
        TextView rows = new TextView(this);
        rows.setText(text);
        ScrollView page = new ScrollView(this);
        page.addView(rows);
        setContentView(page);
    }
}
