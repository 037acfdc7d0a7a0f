/*
 * Drives the house-ad activities that are shown in place of SDK ads. Each test launches one with
 * an AdDisplayConfig and the key of a listener registered in AdListenerRegistry, then advances the
 * main looper's clock to see what the activity reports back. The Csj activity is followed through
 * its countdown to an automatic close and through Back; the Kuaishou one only to its first show.
 * The register helper is shared with the Tencent test.
 */
package com.pridelor.libbase.adlibrary.ad.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.pridelor.libbase.adlibrary.R;
import com.pridelor.libbase.adlibrary.ad.other.entity.AdDisplayConfig;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjOtherAdActivityTest {

    @Test
    public void theHouseAdCountsDownThenClosesItselfAndTellsTheSlot() {
        List<String> heard = new ArrayList<>();
        // The intent carries only this key; the listener stays in the registry, and the events
        // that reach heard show the activity found it by the key.
        String key = register(heard);
        AdDisplayConfig config = new AdDisplayConfig();
        config.setAdBackgroundResId(R.mipmap.placeholder_banner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsjOtherAdActivity.class)
                .putExtra("otherAdEntity", config).putExtra("showListenerKey", key);

        ActivityController<CsjOtherAdActivity> controller = Robolectric.buildActivity(CsjOtherAdActivity.class, intent).setup();
        CsjOtherAdActivity activity = controller.get();
        ProgressBar ring = activity.findViewById(R.id.circularProgressBar);

        // Robolectric's paused main looper runs delayed work only as virtual time is advanced
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(activity.isFinishing());
        // Halfway through, the ring is strictly between its start and end values, so the countdown
        // moves without any input.
        assertTrue(ring.getProgress() > 0 && ring.getProgress() < 100);

        // 5.5 s in total passes the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(activity.isFinishing());
        // The ring is reset to 0 when the countdown finishes.
        assertEquals(0, ring.getProgress());
        // The automatic close reports a click between show and close even though nothing was
        // tapped.
        assertEquals(List.of("show", "click", "close"), heard);
    }

    @Test
    public void backOnTheHouseAdTellsTheSlotItClosed() {
        List<String> heard = new ArrayList<>();
        AdDisplayConfig config = new AdDisplayConfig();
        config.setAdBackgroundResId(R.mipmap.placeholder_banner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsjOtherAdActivity.class)
                .putExtra("otherAdEntity", config).putExtra("showListenerKey", register(heard));
        CsjOtherAdActivity activity = Robolectric.buildActivity(CsjOtherAdActivity.class, intent).setup().get();

        // Back before the countdown ends closes the page at once.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Unlike the countdown close, Back reports no click.
        assertEquals(List.of("show", "close"), heard);
    }

    @Test
    public void theKuaishouHouseAdTellsTheSlotItWasShown() {
        List<String> heard = new ArrayList<>();
        AdDisplayConfig config = new AdDisplayConfig();
        config.setAdBackgroundResId(R.mipmap.placeholder_banner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiShouOtherAdActivity.class)
                .putExtra("otherAdEntity", config).putExtra("showListenerKey", register(heard));
        Robolectric.buildActivity(KuaiShouOtherAdActivity.class, intent).setup();

        shadowOf(Looper.getMainLooper()).idle();
        // Only the show is reported; this test advances no countdown time.
        assertEquals(List.of("show"), heard);
    }

    /** Registers a slot listener that notes each event it hears; returns its key. */
    static String register(List<String> heard) {
        // Each call registers a new listener that writes only to the list it is given, so events
        // of one test's activity stay in that test's list.
        return AdListenerRegistry.getInstance().register(new AdSlot.Listener() {
            @Override public void onAdShow() { heard.add("show"); }
            @Override public void onAdClick() { heard.add("click"); }
            @Override public void onAdClose() { heard.add("close"); }
            @Override public void onAdError(int errno, String errMsg) { heard.add("error"); }
        });
    }
}
