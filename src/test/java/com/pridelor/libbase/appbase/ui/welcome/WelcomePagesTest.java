/*
 * Shows the welcome dialog over a bare AppCompatActivity, then finds its pager and buttons in the
 * dialog window's view tree and presses the buttons by their shown label. Every show or click is
 * followed by idling the main looper, because the fragment transaction, the page turn and the
 * dismissal only take effect when posted work runs.
 */
package com.pridelor.libbase.appbase.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.scafflibbase.BaseScaffApplication;
import com.pridelor.libbase.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The welcome pages: "Next" turns to the next page, "Done" on the last page closes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScaffApplication.class)
public class WelcomePagesTest {

    @Test
    public void nextTurnsThePageAndDoneCloses() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The two array resources supply the background colours and icons; the adapter's item
        // count, checked below as 2, comes from them.
        WelcomeFragmentDialog welcome = WelcomeFragmentDialog.newInstance(R.array.array_first_welcome_background_color, R.array.array_first_welcome_background_icon);
        // show() commits the fragment asynchronously, so the dialog and its window exist only
        // after the looper idles on the next line.
        welcome.show(page.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        View pages = welcome.getDialog().getWindow().getDecorView();
        ViewPager2 pager = Views.find(pages, ViewPager2.class);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());

        button(pages, page.getString(R.string.welcome_next_text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        button(pages, page.getString(R.string.welcome_complete_text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup by the fragment's own tag, together with isAdded() being false, shows the
        // dialog was removed and not just hidden.
        assertNull(page.getSupportFragmentManager().findFragmentByTag(welcome.getTag()));
        assertFalse(welcome.isAdded());
    }

    /**
     * Returns the first TextView whose text equals the label and which is shown, so an inflated
     * but hidden view with the same label is skipped; the label is the failure message when none
     * is found.
     */
    private static View button(View pages, String text) {
        View button = Views.first(pages, TextView.class, v -> text.contentEquals(v.getText()) && v.isShown());
        assertNotNull(text, button);
        return button;
    }
}
