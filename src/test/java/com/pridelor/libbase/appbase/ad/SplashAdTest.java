/*
 * Exercises SplashAdManager with a test backend that enables the save_common and
 * background_to_foreground slots while the ad SDK returns no fill. setUp enables ads, runs the
 * SDK's preInit and start, refreshes the config, waits until both slots report enabled, and then
 * builds a host page. The last-ad time in LibSettings decides which save path runs: set to 0 the
 * offer dialog appears, set to now the save runs at once without a dialog.
 */
package com.pridelor.libbase.appbase.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.LibSettings;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.testing.BackendStandIn;
import com.pridelor.libbase.testing.LibbaseTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen ads of the library: the ad page on coming back to the foreground and the "watch an ad
 * to save" offer. The ad SDK has no fill, so the ad page closes and the flow goes on; the interval
 * since the last ad stays in force.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the ad package instrumented), as a new process: after a consenting test of the
// shared one, the application's start would run the after-consent SDK start-up into these ad flows
@Config(application = LibbaseTestApplication.class, instrumentedPackages = "com.pridelor.libbase.appbase.ad")
public class SplashAdTest {
    private BackendStandIn backend;
    private AppCompatActivity page;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = new BackendStandIn(app);
        backend.ok("/ad/gormore/config",
                "{\"showAds\":true,\"config\":{\"save_common\":{},\"background_to_foreground\":{}}}");
        QAdSdk.getInstance().setAdEnable(true);
        QAdSdk.getInstance().preInit(app, "test");
        QAdSdk.getInstance().start();
        AdManager.getInstance().updateAdConfig();
        // The config refresh is asynchronous; both slots must report enabled before the tests ask
        // for ads.
        BackendStandIn.await(() -> AdManager.getInstance().isSlotEnabled("save_common")
                && AdManager.getInstance().isSlotEnabled("background_to_foreground"));
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void theForegroundAdPageBlocksBackAndClosesWhenNoAdFills() {
        // showSplash returns true here and starts the given activity class for the slot.
        assertTrue(SplashAdManager.getInstance().showSplash(page, "background_to_foreground", SplashActivity.class));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());

        // Only create() runs on the replayed intent, and that is enough for the no-fill result to
        // finish the page.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).create().get();
        // Returning true means the key was consumed, so Back does not leave the ad page.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        BackendStandIn.await(splash::isFinishing);
        // The static flag is cleared once the ad page has closed.
        assertFalse(SplashAdManager.isSplashShowing);
    }

    @Test
    public void saveOffersTheAdAndSavesWhenTheAdHasNoFill() {
        // An ad-close time of 0 lies far before any interval, so the offer is shown.
        LibSettings.getInstance().setAdCloseTime(0L);
        List<String> saved = new ArrayList<>();

        SplashAdManager.getInstance().confirmSave(page, page.getSupportFragmentManager(), () -> saved.add("saved"));
        // The dialog is committed asynchronously; idling the looper makes it findable by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SaveAdDialog offer = (SaveAdDialog) page.getSupportFragmentManager().findFragmentByTag("VideoEditSaveDialog");
        assertNotNull(offer);
        // Showing the offer alone does not save.
        assertTrue(saved.isEmpty());

        // The callback runs synchronously on the tap, since the next line checks it without
        // idling.
        offer.requireView().findViewById(R.id.ll_ad).performClick();
        assertEquals(List.of("saved"), saved);
        BackendStandIn.await(() -> !SplashAdManager.isSplashShowing);
        // With no fill the flow saves without starting any activity on the page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void saveConfirmedAfterThePageIsRecreatedStillSaves() {
        LibSettings.getInstance().setAdCloseTime(0L);
        List<String> saved = new ArrayList<>();
        ActivityController<AppCompatActivity> rotated = Robolectric.buildActivity(AppCompatActivity.class).setup();

        SplashAdManager.getInstance().confirmSave(rotated.get(), rotated.get().getSupportFragmentManager(), () -> saved.add("saved"));
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and restores its fragments, the dialog included, under
        // the same tag.
        rotated.recreate();
        SaveAdDialog offer = (SaveAdDialog) rotated.get().getSupportFragmentManager().findFragmentByTag("VideoEditSaveDialog");
        // The restored dialog still reaches the callback that was passed to confirmSave before
        // recreation.
        offer.requireView().findViewById(R.id.ll_ad).performClick();
        assertEquals(List.of("saved"), saved);
        BackendStandIn.await(() -> !SplashAdManager.isSplashShowing);
    }

    @Test
    public void withinTheIntervalAfterAnAdItSavesAtOnceAndShowsNoAd() {
        // An ad that has just closed puts this save inside the interval.
        LibSettings.getInstance().setAdCloseTime(System.currentTimeMillis());
        List<String> saved = new ArrayList<>();

        SplashAdManager.getInstance().confirmSave(page, page.getSupportFragmentManager(), () -> saved.add("saved"));
        shadowOf(Looper.getMainLooper()).idle();
        // The save ran during the idle, with no tap.
        assertEquals(List.of("saved"), saved);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("VideoEditSaveDialog"));

        // With the last show 5 000 ms ago and these arguments, showLimitSplash returns false and
        // starts nothing.
        assertFalse(SplashAdManager.getInstance().showLimitSplash(page, "background_to_foreground",
                SplashActivity.class, System.currentTimeMillis() - 5_000, 15));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
