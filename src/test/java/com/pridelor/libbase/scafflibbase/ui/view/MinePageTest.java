/*
 * Builds MineContainerView directly inside a plain AppCompatActivity and checks it as a signed-out
 * user sees it under this app's config. The header shows the welcome text and its click starts
 * nothing. Each row, found by its shown title, starts its page, and the test reads the one intent
 * that click produced.
 */
package com.pridelor.libbase.scafflibbase.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.R;
import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.scafflibbase.ui.about.AboutActivity;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.pridelor.libbase.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The library's mine page (MineContainerView): with login closed in this app's config the header
 * welcomes and opens nothing, and the feedback, rate and about rows open their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class MinePageTest {

    @Test
    public void headerAndRowsOfTheMinePage() {
        Context app = RuntimeEnvironment.getApplication();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view is created with the activity as its context, so the activities its clicks start
        // are recorded on that activity, where shadowOf(page) reads them.
        MineContainerView mine = new MineContainerView(page);
        page.setContentView(mine);
        // Idling runs whatever the view posted while being attached, before the header text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = mine.findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_user_name);
        assertEquals(app.getString(com.pridelor.libbase.scafflibbase.R.string.text_welcome_use), String.valueOf(name.getText()));
        mine.findViewById(com.pridelor.libbase.scafflibbase.R.id.layout_login_view_container).performClick();
        // Null means no activity was started: with login closed in this app's config, clicking the
        // header leads nowhere.
        assertNull(shadowOf(page).getNextStartedActivity());

        row(mine, app.getString(R.string.my_feedback)).performClick();
        Intent feedback = shadowOf(page).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        // The mine page's feedback row carries FEEDBACK_URL2, not the FEEDBACK_URL that the
        // settings page uses.
        assertEquals(BrowserActivity.FEEDBACK_URL2, feedback.getDataString());

        row(mine, app.getString(R.string.my_evaluate)).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());

        row(mine, app.getString(R.string.text_about)).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Unlike the settings helper, this asserts nothing: when no shown TextView has the title, the
     * getParent call throws NullPointerException, so a missing row fails right at the lookup.
     */
    private static View row(View page, String title) {
        return (View) Views.first(page, TextView.class, v -> title.contentEquals(v.getText()) && v.isShown()).getParent();
    }
}
