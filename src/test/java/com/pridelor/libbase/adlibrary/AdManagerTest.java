/*
 * Robolectric tests run the ad library's AdManager and FullScreenVideoAd against a BackendStandIn
 * serving an ad config that enables ads, with save_common as its only slot. Heard records what a
 * slot's listeners hear, in order, and each test compares that with an expected sequence. The SDK
 * test starts QAdSdk, loads the config and waits for SDK initialisation before showing. The others
 * cover paths that fail before any ad is fetched: no activity, destroy, a slot missing from the
 * config, and ads switched off.
 */
package com.pridelor.libbase.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.pridelor.libbase.adlibrary.ad.FullScreenVideoAd;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.initializer.AdSdkInitializer;
import com.pridelor.libbase.testing.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private BackendStandIn backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        // The config answer: showAds is true and the config map holds save_common only, so any
        // other slot name is absent.
        backend.ok("/ad/gormore/config", "{\"showAds\":true,\"config\":{\"save_common\":{}}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads are switched on and the SDK is pre-initialised before each test. start and
        // updateAdConfig are left to the tests that need them.
        QAdSdk.getInstance().setAdEnable(true);
        QAdSdk.getInstance().preInit(RuntimeEnvironment.getApplication(), "test");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Everything a slot's two listeners hear. */
    private static final class Heard implements AdSlot.Listener, AdSlot.LoadListener {
        /**
         * Events as short strings in arrival order. Error events carry their code, as in "load
         * error 2002".
         */
        final List<String> events = new ArrayList<>();

        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdError(int errno, String errMsg) { events.add("error " + errno); }
        @Override public void onLoadSuccess() { events.add("loaded"); }
        @Override public void onLoadError(int code, String message) { events.add("load error " + code); }
    }

    private Heard show(String slotName) {
        Heard heard = new Heard();
        AdManager.getInstance().showFullScreenVideoAd(new AdSlot.Builder().setSlotName(slotName)
                .setActivity(activity).setListener(heard).setLoadListener(heard).build());
        // Each path tested here reports one load event and one slot event, so two events mark the
        // end.
        BackendStandIn.await(() -> heard.events.size() >= 2);
        return heard;
    }

    /** Loads the save slot's full-screen ad with no activity set and returns what it reported. */
    private Heard loadWithoutActivity() {
        Heard heard = new Heard();
        new FullScreenVideoAd(new AdSlot.Builder().setSlotName("save_common")
                .setListener(heard).setLoadListener(heard).build()).load();
        // Runs what load posted to the main looper before the events are read.
        shadowOf(Looper.getMainLooper()).idle();
        return heard;
    }

    @Test
    public void aConfiguredSlotReachesTheSdkWhichHasNoFillAndTheSlotCloses() {
        QAdSdk.getInstance().start();
        AdManager.getInstance().updateAdConfig();
        AtomicBoolean ready = new AtomicBoolean();
        // onFailure does nothing, so a failed init never satisfies the wait below.
        AdSdkInitializer.whenReady(new AdSdkInitializer.InitCallback() {
            @Override public void onSuccess() { ready.set(true); }
            @Override public void onFailure(int errorCode, String message) { }
        });
        BackendStandIn.await(() -> ready.get() && AdManager.getInstance().isSlotEnabled("save_common"));

        Heard heard = show("save_common");

        // The SDK is reached but has no fill: CODE_NO_FILL reaches the load listener first, then
        // the slot listener.
        assertEquals(List.of("load error " + TTAdNative.CODE_NO_FILL, "error " + TTAdNative.CODE_NO_FILL), heard.events);
    }

    @Test
    public void destroyingAFullScreenAdRequestsNoNewAd() {
        Heard heard = new Heard();
        // destroy is called on an ad that was never loaded; it must neither load nor report
        // anything.
        new FullScreenVideoAd(new AdSlot.Builder().setSlotName("save_common").setActivity(activity)
                .setListener(heard).setLoadListener(heard).build()).destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(), heard.events);
    }

    @Test
    public void aFullScreenAdWithoutItsActivityReportsThatAndRequestsNoAd() {
        // Without an activity, 2002 is reported to both listeners, the load listener first.
        assertEquals(List.of("load error 2002", "error 2002"), loadWithoutActivity().events);
    }

    @Test
    public void aCachedFullScreenAdWithoutItsActivityReportsThatAndShowsNothing() {
        // A TTFullScreenVideoAd whose methods do nothing, put into the static adCache. Even with a
        // cached ad at hand, the missing activity gives the same 2002 pair.
        FullScreenVideoAd.adCache.add(new TTFullScreenVideoAd() {
            @Override public MediationFullScreenManager getMediationManager() { return null; }
            @Override public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { }
            @Override public void showFullScreenVideoAd(Activity activity) { }
        });
        assertEquals(List.of("load error 2002", "error 2002"), loadWithoutActivity().events);
    }

    @Test
    public void aSlotTheConfigLeavesOutOrAdsSwitchedOffFailAtOnce() {
        QAdSdk.getInstance().start();
        AdManager.getInstance().updateAdConfig();
        BackendStandIn.await(() -> AdManager.getInstance().isSlotEnabled("save_common"));
        // background_to_foreground is absent from the config, so it is disabled and fails with
        // CODE_AD_OFF.
        assertFalse(AdManager.getInstance().isSlotEnabled("background_to_foreground"));
        assertEquals(List.of("load error " + AdManager.CODE_AD_OFF, "error " + AdManager.CODE_AD_OFF),
                show("background_to_foreground").events);

        // With ads switched off, even the configured save_common fails the same way.
        QAdSdk.getInstance().setAdEnable(false);
        assertEquals(List.of("load error " + AdManager.CODE_AD_OFF, "error " + AdManager.CODE_AD_OFF),
                show("save_common").events);
    }
}
