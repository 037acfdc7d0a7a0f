/*
 * Checks the self-rendered banner and native ad classes against an ad config served by a test
 * backend. setUp serves the config, asks AdManager to refresh it, waits until AdConfigManager's
 * slot map holds home_native, then builds a plain activity. Each test builds an AdSlot through
 * slot(), whose listeners add short event strings to one list, so the exact order of the load and
 * display callbacks can be asserted. Tests that need another config serve the path again, refresh,
 * and wait for the changed field, because the earlier entry stays in the map until the refresh
 * lands.
 */
package com.pridelor.libbase.adlibrary.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.R;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.http.AdConfigManager;
import com.pridelor.libbase.adlibrary.view.QNetAdLayout;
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

import qcom.common.web.BrowserActivity;

/** The self-rendered banner and native slots, filled from the backend's ad config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAdTest {
    private BackendStandIn backend;
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test; both
     * listeners built by slot() write into it.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        // home_banner has no customAdCollection, while home_native carries one type "2" entry with
        // a title, subtitle and link; the first banner test relies on the empty entry and the
        // native tests on the filled one.
        backend.ok("/ad/gormore/config", "{\"showAds\":true,\"config\":{\"home_banner\":{},"
                + "\"home_native\":{\"customAdCollection\":[{\"type\":\"2\",\"title\":\"Circuit kits\","
                + "\"subTitle\":\"New parts\",\"adLink\":\"https://ads.example/kits\"}]}}}");
        AdManager.getInstance().updateAdConfig();
        // The refresh is asynchronous; waiting for the home_native key keeps the tests from
        // reading an empty map.
        BackendStandIn.await(() -> AdConfigManager.INSTANCE.getAdSlotInfoHashMap().containsKey("home_native"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Slot name and slot id are both set to name; events are recorded as "show", "click", "close",
     * "error <errno>", "loaded" and "load error <code>".
     */
    private AdSlot slot(String name, android.view.ViewGroup container) {
        AdSlot.Listener listener = new AdSlot.Listener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onAdError(int errno, String errMsg) { events.add("error " + errno); }
        };
        AdSlot.LoadListener loadListener = new AdSlot.LoadListener() {
            @Override public void onLoadSuccess() { events.add("loaded"); }
            @Override public void onLoadError(int code, String message) { events.add("load error " + code); }
        };
        return new AdSlot.Builder().setSlotName(name).setSlotId(name).setActivity(activity)
                .setContainer(container).setListener(listener).setLoadListener(loadListener).build();
    }

    @Test
    public void aBannerSlotWithoutHouseAdsHasNoFillAndItsContainerStaysEmpty() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        new CustomBannerAd(slot("home_banner", container)).load();
        // Two events are awaited because each outcome here arrives as a load callback followed by
        // a display callback.
        BackendStandIn.await(() -> events.size() >= 2);

        // The load listener hears the failure before the slot listener, and both get code 2008.
        assertEquals(List.of("load error 2008", "error 2008"), events);
        // A slot with no fill adds no view to its container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aBannerOnScreenIsReportedAsShownNotClicked() {
        backend.ok("/ad/gormore/config", "{\"showAds\":true,\"config\":{\"home_banner\":{\"customAdCollection\":"
                + "[{\"imageUrl\":\"https://ads.example/kits.png\",\"adLink\":\"https://ads.example/kits\"}]}}}");
        AdManager.getInstance().updateAdConfig();
        // Waiting for the banner's collection to be non-null makes sure the banner reads the new
        // config, not setUp's empty entry.
        BackendStandIn.await(() -> AdConfigManager.INSTANCE.getAdSlotInfoHashMap().get("home_banner").getCustomAdCollection() != null);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        new CustomBannerAd(slot("home_banner", container)).load();
        BackendStandIn.await(() -> events.size() >= 2);

        // Being shown on screen reports only "loaded" then "show"; no click is counted.
        assertEquals(List.of("loaded", "show"), events);
    }

    @Test
    public void theNativeSlotShowsItsHouseAdAndATapOpensItsLinkInTheBrowser() {
        QNetAdLayout layout = new QNetAdLayout(activity);
        TextView title = new TextView(activity);
        // The native ad finds its text views by these ids inside the QNetAdLayout; the house ad's
        // title and subTitle are written into them.
        title.setId(R.id.qnet_native_title);
        TextView desc = new TextView(activity);
        desc.setId(R.id.qnet_native_desc);
        layout.addView(title);
        layout.addView(desc);
        activity.setContentView(layout);

        new CustomNativeAd(slot("home_native", layout)).load();
        BackendStandIn.await(() -> events.size() >= 2);
        assertEquals("Circuit kits", title.getText().toString());
        assertEquals("New parts", desc.getText().toString());
        assertEquals(List.of("loaded", "show"), events);

        // The click goes to the layout itself, not to one of its children.
        layout.performClick();
        // Robolectric records the started intent instead of launching it, so its component and
        // data can be checked.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The entry's adLink arrives as the intent's data string.
        assertEquals("https://ads.example/kits", browser.getDataString());
    }

    @Test
    public void tappingANativeHouseAdWithoutALinkOpensNothing() {
        backend.ok("/ad/gormore/config", "{\"showAds\":true,\"config\":{\"home_native\":{\"customAdCollection\":"
                + "[{\"type\":\"2\",\"title\":\"Circuit kits\",\"subTitle\":\"New parts\"}]}}}");
        AdManager.getInstance().updateAdConfig();
        // Waits until the refreshed entry, which has no adLink, replaces setUp's entry, which had
        // one.
        BackendStandIn.await(() -> AdConfigManager.INSTANCE.getAdSlotInfoHashMap().get("home_native")
                .getCustomAdCollection().get(0).adLink == null);
        QNetAdLayout layout = new QNetAdLayout(activity);
        activity.setContentView(layout);

        new CustomNativeAd(slot("home_native", layout)).load();
        // Only "loaded" is awaited before the tap; this layout has no title or description views.
        BackendStandIn.await(() -> events.contains("loaded"));
        layout.performClick();
        // Without a link the click starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
