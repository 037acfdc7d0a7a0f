/*
 * Opens SetActivity through AppCommonEntryProxy.toSetActivity from a plain host activity, finds
 * rows by their shown title, clicks them, and reads either the intent the page starts or the
 * fragment its NavHostFragment shows. Rows that depend on sign-in and the app config are checked
 * first as absent, then as present after UserInfoManager is set and an AppConfigEntity is posted.
 * The language test picks an option in the latest dialog and expects the page to finish and start
 * itself again. The chosen app language is cleared after each test.
 */
package com.pridelor.libbase.scafflibbase.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.hjq.language.MultiLanguages;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.R;
import com.pridelor.libbase.appbase.ui.about.AboutFragment;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.ui.userinfo.UserInfoFragment;
import com.pridelor.libbase.scafflibbase.eventproxy.AppCommonEntryProxy;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.pridelor.libbase.testing.Views;
import com.pridelor.libbase.ui.browser.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/**
 * The library's settings page (AppCommonEntryProxy.toSetActivity): each row opens its page, and
 * the language dialog changes the app language and opens the page again in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class SettingsPageTest {

    /**
     * Without this, the Chinese chosen in the language test would stay set for the tests that
     * follow.
     */
    @After
    public void followSystemLanguage() {
        MultiLanguages.clearAppLanguage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachRowOpensItsPage() {
        Context app = RuntimeEnvironment.getApplication();
        SetActivity set = openSettings();

        // signed out: no user-info row; this app's config leaves the login row out
        assertNull(row(set, app.getString(R.string.user_info_title)));
        // row returns null, rather than failing, when no shown TextView has the title, and that is
        // what makes these absence checks possible.
        assertNull(row(set, app.getString(R.string.set_login_s)));

        row(set, app.getString(R.string.my_feedback)).performClick();
        Intent feedback = shadowOf(set).getNextStartedActivity();
        // Feedback opens the library's BrowserActivity with FEEDBACK_URL as its data; the mine
        // page uses FEEDBACK_URL2 for its feedback row.
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(BrowserActivity.FEEDBACK_URL, feedback.getDataString());

        row(set, app.getString(R.string.my_evaluate)).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(set).getNextStartedActivity().getDataString());

        // The expected URI is read from the join_qq_link resource, so the check follows whatever
        // that resource holds.
        row(set, app.getString(R.string.my_join_qq)).performClick();
        assertEquals(app.getString(R.string.join_qq_link), shadowOf(set).getNextStartedActivity().getDataString());

        row(set, app.getString(R.string.text_about)).performClick();
        // The about page is reached through navigation inside the settings page, so the looper
        // must run before the NavHostFragment reports it as its primary fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(set) instanceof AboutFragment);
        // Popping back returns to the settings list, so its rows are shown and can be found again
        // for the signed-in part below.
        NavHostFragment.findNavController(shownPage(set)).popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        // signed in, the user-info row shows once the app config has come without "login" hidden
        UserInfoManager.getInstance().setOpenid("openid-1");
        UserInfoManager.getInstance().setLogin(true);
        AppConfigEntity config = new AppConfigEntity();
        config.setHidesSwitch("");
        ((BaseApplication) set.getApplication()).getBaseViewModel().appConfigLiveData.setValue(config);
        // Idling runs any work the config change posts, before the user-info row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        row(set, app.getString(R.string.user_info_title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user-info page opens inside the settings page's own navigation host, not as a new
        // activity.
        assertTrue(shownPage(set) instanceof UserInfoFragment);
    }

    @Test
    public void languageDialogChangesTheLanguageAndOpensThePageAgain() {
        SetActivity set = openSettings();
        // Clicking the language row shows a dialog; idling lets it appear so that ShadowDialog
        // records it as the latest one.
        row(set, set.getString(R.string.text_language)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The option is found by its fixed Chinese label, so the lookup does not depend on the
        // language the page starts in; the click goes to the label's parent, the option's row.
        TextView chinese = Views.first(dialog.getWindow().getDecorView(), TextView.class, v -> "简体中文".contentEquals(v.getText()));
        ((View) chinese.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Locale.CHINA, MultiLanguages.getAppLanguage());
        assertFalse(MultiLanguages.isSystemLanguage());
        // After the change the page finishes and starts a new SetActivity, which is how it opens
        // again in the new language.
        assertTrue(set.isFinishing());
        Intent again = shadowOf(set).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), again.getComponent().getClassName());
    }

    /**
     * Builds SetActivity from the intent the proxy starts, so the page receives whatever that
     * intent carries; the idle lets its first fragment and rows settle before any lookup.
     */
    private static SetActivity openSettings() {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCommonEntryProxy.toSetActivity(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return set;
    }

    /**
     * Returns the fragment that set_fragment_container's NavHostFragment currently shows, which is
     * its child manager's primary navigation fragment, or null if none is set.
     */
    private static Fragment shownPage(SetActivity set) {
        NavHostFragment host = (NavHostFragment) set.getSupportFragmentManager().findFragmentById(com.pridelor.libbase.scafflibbase.R.id.set_fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The shown settings row with the given title, or null. */
    private static View row(Activity page, String title) {
        // Only shown TextViews count, so a hidden row with the same title reads as absent.
        TextView text = Views.first(page.getWindow().getDecorView(), TextView.class,
                v -> title.contentEquals(v.getText()) && v.isShown());
        return text == null ? null : (View) text.getParent();
    }
}
