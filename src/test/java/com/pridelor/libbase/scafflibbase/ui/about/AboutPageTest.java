package com.pridelor.libbase.scafflibbase.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.scafflibbase.eventproxy.AppCommonEntryProxy;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.pridelor.libbase.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The About page the app opens from its settings: version and channel, the agreement rows opening
 * the in-app browser, the ICP row copying its number, and the personalised-ad switch page saving
 * the switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class AboutPageTest {

    @Test
    public void aboutShowsVersionAndChannelAndItsRowsOpenTheirPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity settings = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCommonEntryProxy.toAboutActivity(settings);
        Intent started = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        settle();

        View version = row(about, app.getString(R.string.about_fragment_text_current_version));
        String channel = app.getString(R.string.app_channel);
        assertEquals("1.31.0_" + channel, String.valueOf(((TextView) version.findViewById(R.id.tv_right_text)).getText()));

        row(about, app.getString(R.string.about_fragment_text_setting_private)).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(com.pridelor.libbase.appbase.ui.web.BrowserActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(BaseConstants.SECRET_URL, privacy.getDataString());

        // the ICP row comes with the app config and copies its number
        AppConfigEntity config = new AppConfigEntity();
        config.setIcpCode("ICP 12345678");
        ((BaseApplication) about.getApplication()).getBaseViewModel().appConfigLiveData.setValue(config);
        settle();
        row(about, app.getString(R.string.about_fragment_text_icp)).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ICP 12345678", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());

        // the personalised-ad page saves its switch
        row(about, app.getString(R.string.about_fragment_text_individuality_setting_title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton adSwitch = Views.first(about.getWindow().getDecorView(), CompoundButton.class, View::isShown);
        assertNotNull(adSwitch);
        adSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LibBaseConfig.getInstance().isIndividualityAdSwitch());
        assertEquals(Boolean.FALSE, LibBaseConfig.privacyLiveData.getValue());
    }

    /**
     * Runs the page's pending work. The rows' list adapter diffs each new list on AsyncListDiffer's
     * shared pool of two threads and posts the result to the main thread, so a row shows only once
     * that diff has finished: a main-looper idle alone races it.
     */
    private static void settle() throws Exception {
        Executor diffs = new AsyncDifferConfig.Builder<Object>(new DiffUtil.ItemCallback<Object>() {
            @Override public boolean areItemsTheSame(Object a, Object b) { return a.equals(b); }
            @Override public boolean areContentsTheSame(Object a, Object b) { return a.equals(b); }
        }).build().getBackgroundThreadExecutor();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // once both pool threads run these, every diff queued before them has finished
            CyclicBarrier bothThreads = new CyclicBarrier(3);
            for (int i = 0; i < 2; i++) {
                diffs.execute(() -> {
                    try {
                        bothThreads.await(10, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
            bothThreads.await(10, TimeUnit.SECONDS);
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The About row with the given label. */
    private static View row(Activity page, String label) {
        TextView text = Views.first(page.getWindow().getDecorView(), TextView.class,
                v -> label.contentEquals(v.getText()) && v.isShown());
        assertNotNull(label, text);
        return (View) text.getParent();
    }
}
