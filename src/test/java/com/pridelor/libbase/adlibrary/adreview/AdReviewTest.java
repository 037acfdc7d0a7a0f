package com.pridelor.libbase.adlibrary.adreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.constants.AdErrorCodes;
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

/**
 * The review conditions the app reports (screen recording ...) against the rules of the backend's
 * white-list config: a hit closes the slot before the ad SDK is asked.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (this package instrumented), as a new process: the conditions reported here
// stay for the life of the process and would close the other tests' slots
@Config(application = Application.class, instrumentedPackages = "com.pridelor.libbase.adlibrary.adreview")
public class AdReviewTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = new BackendStandIn(app);
        backend.ok("/ad/gormore/config", "{\"showAds\":true,\"config\":{\"save_common\":{}}}");
        backend.ok("/ad/white/app/config", "{\"adReviewRules\":{\"" + AdReviewRule.android15ScreenRecord() + "\":\"2800\"}}");
        QAdSdk.getInstance().setAdEnable(true);
        QAdSdk.getInstance().preInit(app, "test");
        QAdSdk.getInstance().start();
        BackendStandIn.await(() -> AdManager.getInstance().isSlotEnabled("save_common"));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private List<String> show(Activity activity) {
        List<String> events = new ArrayList<>();
        AdManager.getInstance().showFullScreenVideoAd(new AdSlot.Builder().setSlotName("save_common").setActivity(activity)
                .setListener(new AdSlot.Listener() {
                    @Override public void onAdShow() { events.add("show"); }
                    @Override public void onAdClick() { events.add("click"); }
                    @Override public void onAdClose() { events.add("close"); }
                    @Override public void onAdError(int errno, String errMsg) { events.add("error " + errno); }
                }).build());
        BackendStandIn.await(() -> !events.isEmpty());
        return events;
    }

    @Test
    public void aReportedConditionTheRulesListClosesTheSlotBeforeTheSdkIsAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(List.of("error " + TTAdNative.CODE_NO_FILL), show(activity));

        // what the screen-recording monitor reports when recording starts
        AdManager.getInstance().addReportedItem(AdReviewManager.getInstance().getCode(AdReviewRule.android15ScreenRecord()));

        assertEquals(List.of("error " + AdErrorCodes.CODE_CLIENT_DISABLED), show(activity));
        assertTrue(backend.requests.contains("/ad/white/app/config"));
    }
}
