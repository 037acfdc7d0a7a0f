/*
 * Puts the fragment built from the "type" extra into the window's content area, so this activity
 * has no layout of its own.
 */
package com.pridelor.libbase.login.ui.bindphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;

/**
 * Hosts {@link BindPhoneFragment}: SMS-code login ("login") or phone binding ("bind"); back closes the page.
 */
public class BindPhoneActivity extends BaseActivity {

    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreate, the fragment manager restores the fragment itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BindPhoneFragment.handlePermissionResult(getIntent().getStringExtra("type")))
                    .commit();
        }
    }
}
