/*
 * Shows the rating dialog inside its own activity and finishes when the dialog is dismissed, so
 * the activity lasts only as long as the dialog. A feedback request from the dialog opens the
 * browser feedback page.
 */
package com.pridelor.libbase.scafflibbase.ui.evaluate;

import android.os.Build;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.dialog.EvaluateDialogFragment;
import com.pridelor.libbase.scafflibbase.R;

public class EvaluateActivity extends BaseActivity {
    /**
     * Static, so once any instance has shown the dialog it stays true for the rest of the process;
     * AppCommonEntryProxy reads it before starting this activity again.
     */
    public static boolean dialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 exactly, the requested orientation is left unset; on every other version it
        // comes from the screen_orientation integer resource.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(getResources().getInteger(R.integer.screen_orientation));
        }
        EvaluateDialogFragment dialog = EvaluateDialogFragment.newInstance();
        dialog.setFeedBackListener(new EvaluateDialogFragment.FeedBackListener() {
            @Override
            public void onFeedBack() {
                BrowserActivity.startBrowser(EvaluateActivity.this, BrowserActivity.FEEDBACK_URL2);
            }
        });
        dialog.setDismissCallback(new EvaluateDialogFragment.DismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "EvaluateDialogFragment");
        dialogShown = true;
    }
}
