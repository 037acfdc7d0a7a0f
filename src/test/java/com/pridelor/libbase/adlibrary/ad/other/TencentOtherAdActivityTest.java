/*
 * Launches the Tencent house-ad activity with an app package name and app info, follows the
 * app-info tap to the privacy page it starts, then advances the main looper to the end of the
 * countdown and checks the events its registered listener hears.
 */
package com.pridelor.libbase.adlibrary.ad.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelor.libbase.adlibrary.R;
import com.pridelor.libbase.adlibrary.ad.other.entity.AdDisplayConfig;
import com.pridelor.libbase.adlibrary.ad.other.privacy.OtherAdPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TencentOtherAdActivityTest {

    @Test
    public void theHouseAdOpensTheAdvertisedAppsPrivacyPageAndSkipsItselfAfterFiveSeconds() {
        List<String> heard = new ArrayList<>();
        // Reuses the Csj test's helper, so the same event names are compared.
        String key = CsjOtherAdActivityTest.register(heard);
        AdDisplayConfig config = new AdDisplayConfig();
        config.setAdBackgroundResId(R.mipmap.placeholder_banner);
        config.setDownloadAppPackageName("com.xunmeng.pinduoduo");
        config.setAppInfo("App info");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TencentOtherAdActivity.class)
                .putExtra("otherAdEntity", config).putExtra("showListenerKey", key);
        TencentOtherAdActivity activity = Robolectric.buildActivity(TencentOtherAdActivity.class, intent).setup().get();

        // Tapping the app info starts OtherAdPrivacyActivity and passes along the package name set
        // above.
        activity.findViewById(R.id.tv_app_info).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherAdPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The recorded intent is replayed into a real privacy page so its content can be read.
        OtherAdPrivacyActivity page = Robolectric.buildActivity(OtherAdPrivacyActivity.class, privacy).setup().get();
        // The page's content view holds one ViewGroup whose first child is the text view showing
        // the package name.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("com.xunmeng.pinduoduo", ((TextView) scroll.getChildAt(0)).getText().toString());

        TextView countdown = activity.findViewById(R.id.tv_count_down_close);
        // The ad is still open at 2.5 s although the privacy page was started over it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(activity.isFinishing());
        // When the page closes, the countdown label shows the skip text.
        assertEquals("跳过", countdown.getText().toString());
        // The same three events as the untouched Csj countdown: the app-info tap adds none of its
        // own.
        assertEquals(List.of("show", "click", "close"), heard);
    }
}
