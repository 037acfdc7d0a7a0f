/*
 * Drives the evaluate prompt from a plain AppCompatActivity host. The proxy's Back hook starts
 * EvaluateActivity, the test builds that activity from the captured intent, clicks the dialog's
 * views, and checks both the store intents they start and the cache's answer. A second test checks
 * the daily cap directly on a fresh EvaluateDialogCache, without any UI.
 */
package com.pridelor.libbase.scafflibbase.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.R;
import com.pridelor.libbase.cache.EvaluateDialogCache;
import com.pridelor.libbase.scafflibbase.eventproxy.AppCommonEntryProxy;
import com.pridelor.libbase.testing.LibbaseTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rate prompt on Back from the app's main page: the evaluate dialog, both of whose buttons go
 * to the app's store page; "don't remind" stops it; at most three a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class RatePromptTest {

    @Test
    public void backFromTheMainPageShowsTheRateDialogWhoseButtonsOpenTheStorePage() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The first call returns false and starts EvaluateActivity; the same call at the end
        // returns true once "don't remind" has turned the prompt off.
        assertFalse(AppCommonEntryProxy.mainBackPressedShowEvaluateDialog(host));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), started.getComponent().getClassName());
        EvaluateActivity prompt = Robolectric.buildActivity(EvaluateActivity.class, started).setup().get();
        // Runs posted main-thread work so the dialog fragment and its dialog exist before they are
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) prompt.getSupportFragmentManager()
                .findFragmentByTag("EvaluateDialogFragment")).getDialog().getWindow().getDecorView();

        // Both buttons lead to the same market intent; each click is checked on its own because
        // getNextStartedActivity hands out one started intent per call.
        dialog.findViewById(R.id.tv_button1).performClick();
        assertStorePage(shadowOf(prompt).getNextStartedActivity(), prompt);
        dialog.findViewById(R.id.tv_button2).performClick();
        assertStorePage(shadowOf(prompt).getNextStartedActivity(), prompt);

        // "don't remind", then close: the prompt ends and is not asked again
        ((android.widget.CompoundButton) dialog.findViewById(R.id.cb_not_tips_check)).setChecked(true);
        dialog.findViewById(R.id.iv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        // The cache now refuses the prompt after the box was ticked and the dialog cancelled, and
        // the proxy's Back hook then returns true.
        assertFalse(EvaluateDialogCache.getInstance().shouldShowEvaluateDialog());
        assertTrue(AppCommonEntryProxy.mainBackPressedShowEvaluateDialog(host));
    }

    @Test
    public void atMostThreeADay() {
        // The loop runs for shown = 0, 1, 2: each check passes and then records a show, so after
        // three records the fourth check fails.
        EvaluateDialogCache cache = new EvaluateDialogCache();
        for (int shown = 0; shown < 3; shown++) {
            assertTrue("show " + (shown + 1), cache.shouldShowEvaluateDialog());
            cache.recordDialogShown();
        }
        assertFalse(cache.shouldShowEvaluateDialog());
    }

    /**
     * Expects a market details intent for the given activity's own package name.
     */
    private static void assertStorePage(Intent intent, Activity from) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + from.getPackageName(), intent.getDataString());
    }
}
